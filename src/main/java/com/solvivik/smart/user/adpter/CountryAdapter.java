/*
 * Binds a sectioned country list in which header rows show a section label and child rows show a
 * country name with its phone code, all read from CountryHeadHelp items. The base section adapter
 * picks the header or child layout for each item, then calls convertHeader or convert to fill it.
 */
package com.solvivik.smart.user.adpter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.module.user.R;
import com.solvivik.smart.bean.CountryHeadHelp;
import com.solvivik.smart.utils.DpUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CountryAdapter extends BaseSectionQuickAdapter<CountryHeadHelp, BaseViewHolder> {

    public CountryAdapter(List<CountryHeadHelp> data) {
        super(R.layout.item_country_child, R.layout.item_country_head, data);

        // The same two layouts are also registered under types -99 and -100, so items reporting
        // either type inflate the header or the child layout.
        addItemType(-99, R.layout.item_country_head);
        addItemType(-100, R.layout.item_country_child);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountryHeadHelp item) {

        // Child rows read through getCountryBean, so every non-header item needs a country bean.
        baseViewHolder.setText(R.id.tvCountryName, item.getCountryBean().getCountryName());
        baseViewHolder.setText(R.id.tv_code, item.getCountryBean().getPhoneCode());

        View view = baseViewHolder.getView(R.id.tv_code);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // The phone code's right margin is 20 dp when the default-country-code string resource
        // equals "81" and 60 dp otherwise. The params object is edited in place, so the change
        // shows on the next layout pass.
        layoutParams.rightMargin = DpUtils.dp2px(getContext().getString(R.string.mf_user_default_country_code).equals("81") ? 20.0F : 60.0F);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull CountryHeadHelp countryBeanCountryHeadHelp) {

        baseViewHolder.setText(R.id.tvHead, countryBeanCountryHeadHelp.getHeaderStr());

    }
}
