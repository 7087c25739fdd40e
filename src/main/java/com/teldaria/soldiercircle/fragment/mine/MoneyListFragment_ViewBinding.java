/*
 * Connects MoneyListFragment's view fields to the views of an inflated layout. The constructor
 * looks up each id under the source view and assigns it with a type check, and unbind releases the
 * fragment and nulls every field again. The binding works once: a second unbind throws.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;

public class MoneyListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks this to detect a second call.
     */
    private MoneyListFragment target;

    @UiThread
    public MoneyListFragment_ViewBinding(MoneyListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view has another class.
        target.userHead01 = Utils.findRequiredViewAsType(source, R.id.user_head_01, "field 'userHead01'", CircleImageView.class);
        target.userName01 = Utils.findRequiredViewAsType(source, R.id.user_name_01, "field 'userName01'", TextView.class);
        target.userHead02 = Utils.findRequiredViewAsType(source, R.id.user_head_02, "field 'userHead02'", CircleImageView.class);
        target.userName02 = Utils.findRequiredViewAsType(source, R.id.user_name_02, "field 'userName02'", TextView.class);
        target.userHead03 = Utils.findRequiredViewAsType(source, R.id.user_head_03, "field 'userHead03'", CircleImageView.class);
        target.userName03 = Utils.findRequiredViewAsType(source, R.id.user_name_03, "field 'userName03'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyListFragment target = this.target;
        // A repeated unbind fails loudly rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first means the binding no longer holds the fragment while the
        // fields are nulled.
        this.target = null;

        target.userHead01 = null;
        target.userName01 = null;
        target.userHead02 = null;
        target.userName02 = null;
        target.userHead03 = null;
        target.userName03 = null;
        target.llTop = null;
        target.lv = null;
        target.imgNoData = null;
    }
}
