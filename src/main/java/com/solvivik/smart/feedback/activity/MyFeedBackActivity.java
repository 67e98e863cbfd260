/*
 * Lists the user's feedback orders with an empty-state view and routes to the add-feedback and
 * order-detail screens. Orders are reloaded on every onResume, so returning from either screen
 * refreshes the list. The observer registered in initList passes each delivered list to
 * showOrders. showOrders maps each order's key to a localised category name before handing the
 * list to the adapter. initList must precede initListener, because the item listener attaches to
 * the adapter it creates.
 */
package com.solvivik.smart.feedback.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.MyFeedBackAdapter;
import com.solvivik.smart.feedback.bean.OrderTypeBean;
import com.solvivik.smart.feedback.bean.UserOrderBean;
import com.solvivik.smart.feedback.databinding.ActivityMyFeedbackBinding;
import com.solvivik.smart.feedback.viewmodel.MyFeedBackViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/feedback/myFeedBack")
public class MyFeedBackActivity extends BaseActivity<ActivityMyFeedbackBinding, MyFeedBackViewModel> {
    private MyFeedBackAdapter adapter;
    @Override
    public ActivityMyFeedbackBinding getBinding(LayoutInflater inflater) {
        return ActivityMyFeedbackBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        initToolBarBackground();
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in init means the list is fetched on first display and again
        // after every return from another screen.
        mViewModel.loadOrders();
    }

    private void initToolBarBackground() {
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
    }

    private void showOrders(List<UserOrderBean> list) {
        // The empty view appears only for a zero-size list. The list is assumed non-null.
        binding.llEmpty.setVisibility(list.size() == 0 ?  View.VISIBLE : View.GONE);
        if (list.size() != 0){
            // Each order's key is compared with the six category values using TextUtils.equals,
            // which also tolerates null. The first match copies its localised name into the order
            // and stops the search. For example, "app.operation" gets the application-operation
            // string, while a key matching none leaves orderType untouched.
            for (UserOrderBean orderBean : list){
                // The category table is rebuilt for every order, so n orders cause n rounds of six
                // string lookups.
                for (OrderTypeBean bean : buildOrderTypes()){
                    if (TextUtils.equals(orderBean.getOrderKey(), bean.getValue())){
                        orderBean.setOrderType(bean.getName());
                        break;
                    }
                }
            }
        }
        adapter.setNewInstance(list);
    }

    private void onAddFeedBackClick(View view) {
        ARouter.getInstance().build("/feedback/AddFeedBack")
                .withString("title", getResources().getString(R.string.help_and_feedback))
                .navigation();
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserOrderBean bean = (UserOrderBean) adapter.getData().get(position);
        if (bean == null) {
            return;
        }
        // The order number is the only key the detail screen uses to load its data.
        ARouter.getInstance().build("/feedback/myFeedBackdetail")
                .withString("orderNo", bean.getOrderNo())
                .withString("title", getResources().getString(R.string.mf_faq_details))
                .navigation();
    }

    /**
     * Builds a fixed table of six key-to-name pairs. Indices 0 to 4 map to specific keys, and
     * index 5 falls through to the else branch as "other".
     */
    private List<OrderTypeBean> buildOrderTypes(){
        List<OrderTypeBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            OrderTypeBean bean = new OrderTypeBean();
            if (i == 0){//设备控制
                bean.setName(getString(R.string.mf_faq_device_control));
                bean.setValue("device.control");
            } else if (i == 1) {//设备连接
                bean.setName(getString(R.string.thing_device_connect));
                bean.setValue("distribution.network");
            } else if (i == 2) {//三方控制
                bean.setName(getString(R.string.mf_faq_third_parthing_control));
                bean.setValue("thridparty.control");
            } else if (i == 3) {//应用操作
                bean.setName(getString(R.string.mf_faq_application_operation));
                bean.setValue("app.operation");
            } else if (i == 4) {//售后问题
                bean.setName(getString(R.string.mf_faq_after_sale));
                bean.setValue("after.sale");
            } else {//其他问题
                bean.setName(getString(R.string.mf_faq_other));
                bean.setValue("other");
            }
            list.add(bean);
        }
        return list;
    }
    private void initList() {
        mViewModel.getOrders().observe(this, userOrderBeans -> showOrders(userOrderBeans));
        adapter = new MyFeedBackAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // The submit button always opens the add-feedback screen, whether or not the list is
        // empty.
        binding.tvSubmit.setOnClickListener(this::onAddFeedBackClick);
    }

    private void initListener() {
        // The adapter field must already exist, which is why init calls initList before this.
        adapter.setOnItemClickListener((adapter, view, i) -> onOrderItemClick(adapter, view, i));
    }
}
