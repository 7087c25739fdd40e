/*
 * Backs a shopping-cart list in which each row is a HashMap of strings read by the keys "id",
 * "img", "name", "price" and "count", and is shown with a check box, a line total and minus/plus
 * buttons. Selection state and edited quantities are kept in two maps keyed by the row's "id".
 * Every check or quantity change passes the selection map to the RefreshPriceInterface listener,
 * so the host can recompute the sum. The minus and plus handlers rewrite "count" inside the row
 * map itself and then redraw the list. The listener must be set before any row is clicked, because
 * all three handlers call it directly.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.utils.T;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {

    private Context context;
    private List<HashMap<String, String>> dataList;
    /**
     * This is a live map: getPitchOnMap hands out this same instance until setPitchOnMap replaces
     * it.
     */
    private Map<String, Integer> pitchOnMap;// 选中状态 0末选中 1选中
    /**
     * Only ids whose count was changed with the minus or plus buttons appear here, each with its
     * new count as a string; clearGoodsNumMap empties it.
     */
    private Map<String, String> goodsNumMap;// 商品数量 map
    private ViewHolder vh;

    public CartAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        dataList = list;
        pitchOnMap = new HashMap<String, Integer>();// 选中状态 0末选中 1选中
        goodsNumMap = new HashMap<String, String>();// 商品数量 map
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call, but it is replaced by the tagged holder when a row
        // view is reused, so only newly inflated views keep it.
        vh = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_shopcart_product, null);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            vh.icon = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            vh.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            vh.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            vh.num = (TextView) convertView.findViewById(R.id.tv_num);
            vh.reduce = (TextView) convertView.findViewById(R.id.tv_reduce);// 减号
            vh.add = (TextView) convertView.findViewById(R.id.tv_add);// 加号
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A row seen for the first time starts unselected, while an id already in the map keeps
        // its state, so selection survives scrolling and notifyDataSetChanged.
        if (pitchOnMap.get(dataList.get(position).get("id")) == null) {
            pitchOnMap.put(dataList.get(position).get("id"), 0);// 初始化为未选中
        }
        if (dataList.size() > 0) {

            if (pitchOnMap.get(dataList.get(position).get("id")) == 0) {
                vh.checkBox.setChecked(false);
            } else {
                vh.checkBox.setChecked(true);
            }
            HashMap<String, String> bean = dataList.get(position);
            Glide.with(context).load(bean.get("img")).into(vh.icon);
            vh.name.setText(bean.get("name"));//商品名
            vh.num.setText(bean.get("count"));// 商品数量

            // The line total is unit price times count: price "12.5" with count "3" gives 37.5,
            // shown as "￥ 37.50". "#.00" requires no integer digit, so 0.5 prints as ".50". A
            // non-numeric string makes valueOf throw.
            double price = Double.valueOf(bean.get("price"));
            int count = Integer.valueOf(bean.get("count"));
            double totalPrice = price * count;
            DecimalFormat df = new DecimalFormat("#.00");

            vh.price.setText("￥ " + df.format(totalPrice));

            // Listeners are set again on every bind and capture this call's position, which
            // replaces those left from the view's previous row.
            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    boolean isChecked = checkBox.isChecked();
                    int selectPosition = position;
                    if (isChecked) {// 选中
                        pitchOnMap.put(dataList.get(selectPosition).get("id"), 1);
                    } else {// 取消选中
                        pitchOnMap.put(dataList.get(selectPosition).get("id"), 0);
                    }
                    // ****刷新商品价格 并且实现选中 合计价格的变化****
                    refreshPriceInterface.refreshPrice(pitchOnMap);
                }
            });

            // 减号
            vh.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int selectPosition = position;
                    int newNumber = Integer.valueOf(dataList.get(selectPosition)
                            .get("count"));
                    // A count of 1 is the floor; the click only shows a message and nothing is
                    // changed.
                    if (newNumber == 1) {// 数量为1  点击无效 不能在减了
                        T.showShort("该宝贝不能在减少了呦～");
                    } else {
                        // 数量减少
                        dataList.get(selectPosition).put("count", "" +
                                (newNumber - 1));
                        // 记录新数量
                        goodsNumMap.put(dataList.get(selectPosition).get("id"),
                                dataList.get(selectPosition).get("count"));
                        // 刷新
                        CartAdapter.this.notifyDataSetChanged();
                        // This runs after the count is written back to the row, so the host
                        // recomputes with the new quantity.
                        refreshPriceInterface.refreshPrice(pitchOnMap);
                    }
                }
            });

            // 加号
            vh.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 刷新商品数量
                    int selectPosition = position;
                    int newNumber = Integer.valueOf(dataList.get(selectPosition)
                            .get("count"));
                    // Counts of 20 or more are refused, so 19 can still become 20, but 20 stays 20
                    // and a toast is shown.
                    if (newNumber > 19) {// 数量
                        Toast.makeText(context, "最多添加20件~",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 数量增加
                        dataList.get(selectPosition).put("count", "" +
                                (newNumber + 1));
                        // 记录新数量
                        goodsNumMap.put(dataList.get(selectPosition).get("id"),
                                dataList.get(selectPosition).get("count"));
                        // 刷新
                        CartAdapter.this.notifyDataSetChanged();
                        refreshPriceInterface.refreshPrice(pitchOnMap);
                    }
                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        ImageView icon;
        TextView name;
        TextView num;
        TextView price;
        TextView reduce;
        TextView add;
        TextView type;
    }

    /**
     * Returns the live map, so a caller sees the adapter's selection state and can also change it.
     */
    public Map<String, Integer> getPitchOnMap() {
        return pitchOnMap;
    }

    public Map<String, String> getGoodsNumMap() {
        return goodsNumMap;
    }


    public void clearGoodsNumMap() {
        if (goodsNumMap != null) {
            goodsNumMap.clear();
        }
    }

    //改变选中状态
    public void setPitchOnMap(Map<String, Integer> pitchOnMap) {
        // The entries are copied into a new map, so later changes to the caller's map do not reach
        // the adapter. Check boxes pick up the copy on the next getView, after the list is
        // redrawn.
        this.pitchOnMap = new HashMap<String, Integer>();
        this.pitchOnMap.putAll(pitchOnMap);
    }


    private RefreshPriceInterface refreshPriceInterface;

    public void setRefreshPriceInterface(RefreshPriceInterface refreshPriceInterface) {
        this.refreshPriceInterface = refreshPriceInterface;
    }

    /**
     * The host implements this to react to selection or quantity changes; it receives the
     * adapter's live selection map.
     */
    public interface RefreshPriceInterface {
        public void refreshPrice(Map<String, Integer> pitchOnMap);
    }

}
