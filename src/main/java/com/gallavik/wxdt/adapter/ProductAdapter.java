/*
 * Lists membership products, keeps one of them selected and reports taps to a listener. The
 * selection lives in each ProductVO's checked flag, which drives the wrapper's selected state, and
 * in the checkedProduct field set on click. Each row shows a feature summary, the price and a
 * per-month price taken from the first feature. A mark appears on the row at the middle index.
 */
package com.gallavik.wxdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavik.wllj.Linq;
import com.gallavik.wllj.TimeUnitEnum;
import com.gallavik.wllj.common.vo.ProductVO;
import com.gallavik.wxdt.R;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductVO> datas;
    private Context context;
    /**
     * Set by a click or by setCheckedProduct; setCheckedProduct alone changes no product's checked
     * flag, so no row looks selected because of it.
     */
    private ProductVO checkedProduct;
    private OnProductItemListener onProductItemListener;
    /**
     * Index of the marked row, recomputed as size / 2 in setDatas: 5 products mark index 2, 4 also
     * mark 2, and 1 marks 0.
     */
    private int markDetailsPosition = 1;

    public interface OnProductItemListener {
        void onItem(ProductVO product);
    }

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public ProductAdapter setOnProductItemListener(OnProductItemListener onProductItemListener) {
        this.onProductItemListener = onProductItemListener;
        return this;
    }

    public ProductVO getCheckedProduct() {
        return checkedProduct;
    }

    public ProductAdapter setCheckedProduct(ProductVO checkedProduct) {
        this.checkedProduct = checkedProduct;
        return this;
    }

    /**
     * products must not be null, since its size is read before it is stored; the list is kept by
     * reference.
     */
    public ProductAdapter setDatas(List<ProductVO> products) {
        markDetailsPosition = products.size() / 2;
        datas = products;
        notifyDataSetChanged();
        return this;
    }

    public List<ProductVO> getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_common_product, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        ProductVO product = datas.get(position);

        h.ll_product_wrapper.setSelected(product.isChecked());
        h.featuresTextView.setText(getProductFeatureStr(product));
        // stripTrailingZeros drops zero decimals, so 19.90 shows as 19.9.
        h.currentPriceTextView.setText(String.valueOf(product.getPrice().stripTrailingZeros()));
        h.tvMonthPrice.setText(monthPriceAverage(product));

        // INVISIBLE rather than GONE keeps the mark's space, so unmarked rows keep the same
        // layout.
        h.tvMark.setVisibility(position == markDetailsPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Maps each product feature to a monthly figure and uses only the first; a null product or
     * price gives an empty string.
     */
    private String monthPriceAverage(ProductVO productVO) {
        if (productVO == null || productVO.getPrice() == null) {
            return "";
        }
        String price = Linq.of(productVO.getProductFeatures()).map(
                item -> {
                    StringBuilder stringBuilder = new StringBuilder("0.01");
                    // 次数会员
                    if (item.isLimitAmount()) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        // Count-based: price / amount * 30 to one decimal, so price 60 for 90 uses
                        // gives 20.0.
                        return decimalFormat.format(productVO.getPrice().doubleValue() / item.getAmount() * 30);
                    } else if (item.isLimitExpireTime()) {
                        TimeUnitEnum timeUnitEnum = item.getExpireUnit();
                        int day = 0;
                        // Turns the duration into days with 365-day years and 30-day months; 1
                        // YEAR at price 98 gives 98 / 365 * 30 ≈ 8.05, shown as 8.1.
                        switch (timeUnitEnum) {
                            case YEAR:
                                day = item.getExpireLength() * 365;
                                break;
                            case MONTH:
                                day = item.getExpireLength() * 30;
                                break;
                            case DAY:
                                day = item.getExpireLength();
                                break;
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        return decimalFormat.format(productVO.getPrice().doubleValue() / day * 30);
                    } else if (item.isLimitAmount() || item.isLimitExpireTime()) {
                        return stringBuilder.toString();
                    } else {
                        // A feature limited by neither count nor time gets the lifetime-card
                        // label.
                        return "终身会员卡";
                    }
                }).first();
        // The lifetime label is returned as is; any number is wrapped in the lowest-per-month text
        // with a yuan suffix.
        return price.equals("终身会员卡") ? price : "单月最低" + price + "元";
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private View ll_product_wrapper;
        private TextView featuresTextView, currentPriceTextView, tvUnit, tvMonthPrice;
        private View tvMark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUnit = itemView.findViewById(R.id.tvUnit);
            ll_product_wrapper = itemView.findViewById(R.id.ll_product_wrapper);
            tvMark = itemView.findViewById(R.id.tvMark);
            featuresTextView = itemView.findViewById(R.id.tv_product_features);
            currentPriceTextView = itemView.findViewById(R.id.tv_current_price);
            tvMonthPrice = itemView.findViewById(R.id.tvMonthPrice);

            // Registers itself as the click handler only when the row has none yet.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A holder being removed or not yet laid out reports a negative position; such clicks
            // are ignored rather than indexing datas.
            if (getAdapterPosition() < 0) {
                return;
            }

            // 切换选项
            clearChecked();
            checkedProduct = datas.get(getAdapterPosition());
            checkedProduct.setChecked(true);

            if (onProductItemListener != null) {
                onProductItemListener.onItem(checkedProduct);
            }
            // A full refresh redraws the row that lost the selection as well as the one that
            // gained it.
            notifyDataSetChanged();
        }
    }

    private void visibleOrGone(TextView textView) {
        String text = textView.getText().toString().trim();
        if (text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds one line per feature, joined with newlines. A count limit adds its amount description
     * and a time limit adds its length then its unit description, both in that order when both are
     * set. A feature with neither becomes the lifetime label.
     */
    public String getProductFeatureStr(ProductVO product) {
        return Linq.of(product.getProductFeatures()).map(
                item -> {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (item.isLimitAmount()) {
                        stringBuilder.append(item.getAmountDesc());
                    }
                    if (item.isLimitExpireTime()) {
                        stringBuilder.append(item.getExpireLength() + item.getExpireUnit().getDesc());
                    }
                    if (item.isLimitAmount() || item.isLimitExpireTime()) {
                        return stringBuilder.toString();
                    } else {
                        return "终身会员";
                    }
                }).join("\n");
    }

    /**
     * Unmarks every product so at most one stays checked after a click.
     */
    private void clearChecked() {
        if (datas != null) {
            for (ProductVO productVO : datas) {
                productVO.setChecked(false);
            }
        }
    }
}
