// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no Maven registry serves.
// What a MagicIndicator shows (a View, such as a row of dots): it follows the pager's page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
