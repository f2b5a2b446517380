/*
 * Shows one product order in a dialog that spans the screen width, sits at the bottom and is only
 * as tall as its content. The title is the product name, and the body lists the order number, the
 * points spent and the amount due. onCreateView inflates the binding first, and onViewCreated then
 * styles the window and fills the views from the order held in the arguments.
 */
package com.alsania.cms.ui.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alsania.cms.R;
import com.alsania.cms.databinding.DialogOrderBinding;
import com.alsania.network.response.ProductOrderData;

/**
 * Bottom dialog showing one product order. show() puts the order in the arguments, so a dialog
 * recreated by the system still has it, and onViewCreated reads it from there.
 */
public class OrderDialog extends AppCompatDialogFragment {
    private static final String TAG = "OrderDialog";
    /**
     * Set only in onViewCreated, so it is null until the view has been built.
     */
    private ProductOrderData productOrderData;
    /**
     * Valid only between onCreateView and onDestroyView; it is cleared there so the dialog does
     * not keep the destroyed views alive.
     */
    private DialogOrderBinding binding;

    public static OrderDialog show(@NonNull FragmentManager fragmentManager, ProductOrderData productOrderData) {
        OrderDialog dialog = new OrderDialog();
        Bundle args = new Bundle();
        // The key "order" must match the one read back in onViewCreated. putSerializable only
        // accepts the order because ProductOrderData is Serializable.
        args.putSerializable("order", productOrderData);
        dialog.setArguments(args);
        // DialogFragment.show commits a fragment transaction, so the views and their text are
        // built later, not before this method returns.
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    private static void onPayClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its size comes from the window layout set in
        // onViewCreated.
        binding = DialogOrderBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width fills the screen and the height wraps the content; together with BOTTOM
        // gravity this makes a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setTitle(getString(R.string.app_name));
        window.setBackgroundDrawableResource(R.drawable.bg_rect_top_round_white);

        // requireArguments throws if the dialog was built without show(), and a missing order
        // makes the next line throw a NullPointerException.
        productOrderData = (ProductOrderData) requireArguments().getSerializable("order");
        binding.title.setText(productOrderData.product.name);
        binding.text.setText("订单号：" + productOrderData.orderId + "\n" +
                "消费积分：" + productOrderData.points + "\n" +
                "待付金额：" + productOrderData.money + "$");

        binding.btnPay.setOnClickListener(OrderDialog::onPayClick);
    }
}
