// Stand-in for the MagicIndicator library: a tab title that tells where its content (e.g. the
// text) is, so an indicator can match the content rather than the whole view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
