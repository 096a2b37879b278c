/*
 * Builds a bottom PopupWindow once, in the constructor, and wires its controls to the host
 * activity through ProductSelect. onCreateData fills price, picture, stock and the spec grid from
 * the host's current product, and should run before show. Tapping a spec updates price, picture
 * and stock from it, and the quantity never drops below 1. The add-cart and confirm buttons first
 * require a selected spec, write the quantity into it, dismiss and then call the host. Any
 * dismissal, including the close icon or an outside tap, also reports the selected spec with its
 * count through shopDissmis.
 */
package com.lm.lanyi.mall.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.mall.adapter.ProductSpecAdapter;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ProductDetailSpecEntity;

import java.util.ArrayList;

/**
 * The spec choice of the product detail screen, from the bottom: pick a spec and a quantity,
 * then add to the cart (type "1" products only) or buy. A group-buy product (type "3") orders
 * into the screen's current group, any other product is bought at once. Closing the dialog
 * reports the chosen spec.
 */
public class SelectedProductDialog {

    /**
     * What the dialog needs from the screen that opens it.
     */
    public interface ProductSelect {
        void shopBuyNow(ProductDetailSpecEntity.SpecList spec);

        void shopAddCart(ProductDetailSpecEntity.SpecList spec);

        void groupBuy(ProductDetailSpecEntity.SpecList spec);

        void shopDissmis(ProductDetailSpecEntity.SpecList spec);

        boolean isChooseSpec();

        ProductDetailSpecEntity getProductDetails();

        ProductDetailEntity getProductEntity();
    }

    private final Activity activity;
    private final ProductSelect productSelect;
    private final View content;
    private PopupWindow popupWindow;
    private final ImageView ivProduct;
    private final TextView tvPrice;
    private final TextView tvStock;
    private final TextView tvSpecTitle;
    private final TextView tvNum;
    private final TextView tvAddCart;
    private final ProductSpecAdapter adapter;
    private int count = 1;

    /**
     * The bound T forces the host to be both an Activity and a ProductSelect, so one object serves
     * as the context and as the callback target.
     */
    public <T extends Activity & ProductSelect> SelectedProductDialog(T host, View content) {
        this.activity = host;
        this.productSelect = host;
        this.content = content;
        View view = LayoutInflater.from(host).inflate(R.layout.dialog_selected_product, null);
        ivProduct = view.findViewById(R.id.iv_product);
        tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.tv_stock);
        tvSpecTitle = view.findViewById(R.id.tv_spec_title);
        tvNum = view.findViewById(R.id.tv_num);
        tvAddCart = view.findViewById(R.id.tv_add_cart);
        RecyclerView rvSpec = view.findViewById(R.id.rv_spec);
        // Specs are laid out three per row.
        rvSpec.setLayoutManager(new GridLayoutManager(host, 3));
        adapter = new ProductSpecAdapter(new ArrayList<>());
        rvSpec.setAdapter(adapter);
        // Marks the tapped position and immediately shows that spec's price, picture and stock.
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.setSelected(position);
            showSpec(adapter.getSelected());
        });
        // setCount clamps the result, so minus at 1 stays at 1; plus has no stock limit here.
        view.findViewById(R.id.tv_minus).setOnClickListener(v -> setCount(count - 1));
        view.findViewById(R.id.tv_plus).setOnClickListener(v -> setCount(count + 1));
        // Goes through dismiss, so the dismiss listener still reports the selected spec.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> popupWindow.dismiss());
        tvAddCart.setOnClickListener(v -> {
            ProductDetailSpecEntity.SpecList spec = chosen();
            if (spec != null) {
                // Dismisses before calling the host. The dismiss listener therefore also reports
                // this spec, with the count chosen() has already written.
                popupWindow.dismiss();
                productSelect.shopAddCart(spec);
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ProductDetailSpecEntity.SpecList spec = chosen();
            if (spec == null) return;
            popupWindow.dismiss();
            ProductDetailEntity entity = productSelect.getProductEntity();
            // Only a product of type "3" goes to groupBuy. A null entity or any other type buys at
            // once.
            if (entity != null && "3".equals(entity.getType())) {
                productSelect.groupBuy(spec);
            } else {
                productSelect.shopBuyNow(spec);
            }
        });
        // Full width and as tall as its content. Focusable, so it takes input while open; with the
        // transparent background and outside-touchable set, a tap outside closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_bottom_anim);
        // Runs on every dismissal. The count is written into the spec again here because the close
        // icon and outside taps never pass through chosen().
        popupWindow.setOnDismissListener(() -> {
            ProductDetailSpecEntity.SpecList spec = adapter.getSelected();
            if (spec != null) {
                spec.setCount(count);
                productSelect.shopDissmis(spec);
            }
        });
    }

    /**
     * Fills the dialog from the screen's current product; the first spec starts selected.
     */
    public void onCreateData() {
        ProductDetailEntity entity = productSelect.getProductEntity();
        ProductDetailSpecEntity specs = productSelect.getProductDetails();
        // With no product loaded, nothing is filled, and the dialog keeps whatever it showed
        // before.
        if (entity == null) return;
        // The add-to-cart button is visible only for type "1" products.
        tvAddCart.setVisibility("1".equals(entity.getType()) ? View.VISIBLE : View.GONE);
        if (entity.getGroup_images() != null && !entity.getGroup_images().isEmpty()) {
            // The first group image is the picture until a selected spec with its own image
            // replaces it.
            ImageLoaderHelper.getInstance().load(activity, entity.getGroup_images().get(0), ivProduct);
        }
        // The product price is set first; showSpec below overrides it when the selected spec has a
        // price of its own. Stock is cleared so an old value does not linger.
        tvPrice.setText("￥" + entity.getPrice());
        tvStock.setText("");
        if (specs != null) {
            tvSpecTitle.setText(TextUtils.isEmpty(specs.getTitle()) ? "规格" : specs.getTitle());
            adapter.setNewData(specs.getList());
            // An old selection that is still in range is kept; otherwise the first spec is
            // selected, or -1 when the list is empty. For example, if the third of four specs was
            // picked, it stays picked after a refill with four specs. If the list shrinks to two,
            // position 2 is out of range, getSelected is null, and 0 is chosen.
            if (adapter.getSelected() == null) {
                adapter.setSelected(adapter.getData().isEmpty() ? -1 : 0);
            }
        }
        // Runs after the product values, so the spec's price and image win.
        showSpec(adapter.getSelected());
        // The count survives between openings; this only redraws it.
        setCount(count);
    }

    public void show() {
        // Shows the window at the bottom of the window that holds content.
        popupWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
    }

    private void showSpec(ProductDetailSpecEntity.SpecList spec) {
        // With no spec selected, the product values set by onCreateData stay.
        if (spec == null) return;
        if (!TextUtils.isEmpty(spec.getPrice())) {
            tvPrice.setText("￥" + spec.getPrice());
        }
        if (!TextUtils.isEmpty(spec.getImg_url())) {
            ImageLoaderHelper.getInstance().load(activity, spec.getImg_url(), ivProduct);
        }
        // For example, stock "5" shows "库存5件", and an empty stock clears the line.
        tvStock.setText(TextUtils.isEmpty(spec.getStock()) ? "" : "库存" + spec.getStock() + "件");
    }

    private void setCount(int count) {
        // For example, minus at 1 gives max(1, 0) = 1.
        this.count = Math.max(1, count);
        tvNum.setText(String.valueOf(this.count));
    }

    /**
     * The selected spec with the chosen quantity, or null (with a hint) when none is selected.
     */
    private ProductDetailSpecEntity.SpecList chosen() {
        ProductDetailSpecEntity.SpecList spec = adapter.getSelected();
        if (spec == null) {
            // Shows a short hint asking the user to choose a spec, and the caller stops.
            ToastUtils.showShort("请选择规格");
            return null;
        }
        // Writes the quantity into the adapter's own spec object, which is the object handed to
        // the host.
        spec.setCount(count);
        return spec;
    }
}
