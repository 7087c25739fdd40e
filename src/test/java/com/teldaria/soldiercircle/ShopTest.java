package com.teldaria.soldiercircle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldaria.soldiercircle.ui.find.GooodsAllCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ShopTest extends StandInTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void allCommentsOfAGoodsItem() {
        GooodsAllCommentActivity comments = Robolectric.buildActivity(GooodsAllCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GooodsAllCommentActivity.class).putExtra("goods_id", 1270)).setup().get();
        settle();
        View list = comments.findViewById(R.id.lv_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals("全部评价", text(comments.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, ((android.widget.ListView) list).getChildCount());
        assertEquals("王强", text(((android.widget.ListView) list).getChildAt(0), R.id.user_name));
        assertEquals("纸张厚实，写字不洇", text(((android.widget.ListView) list).getChildAt(1), R.id.tv_content));
    }
}
