package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.v4.app.Fragment;

/**
 * 个人主页的视频页（主页只用前两页，这一页没有内容）
 */
public class VideoFragment extends Fragment {
}
