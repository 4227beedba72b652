/*
 * Shows a bottom-anchored dialog with two linked wheels for picking a province and then one of its
 * cities. init parses city.plist once into a province name list and a map from province name to
 * city names. setWindowParams must then run to inflate the layout, wire the wheels and apply the
 * initial selection. After that, the wheel listeners keep the province and city fields in step
 * with the user's picks, which callers read through getProvince and getCity.
 */
package com.bl.toolkit.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bl.cloudstore.R;
import com.bl.toolkit.PlistParserManager;
import com.bl.widget.CommonDialog;
import com.bl.widget.datapicker.AbstractWheelTextAdapter;
import com.bl.widget.datapicker.ArrayWheelAdapter;
import com.bl.widget.datapicker.OnWheelChangedListener;
import com.bl.widget.datapicker.OnWheelScrollListener;
import com.bl.widget.datapicker.WheelView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class AddressDialog extends CommonDialog {

    private List<PlistParserManager.CityEntry> cities = null;
    private PlistParserManager mRouteConfig;
    private WeakReference<Context> context;
    /**
     * Province names in plist order; an index on the province wheel maps straight onto this list.
     */
    private List<String> provinceList = null;
    /**
     * Maps a province name to its city names; a province whose entry has null or no cities gets no
     * key here.
     */
    private Map<String, List<String>> cityList = null;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private String province;
    private String city;
    /**
     * True while the province wheel is being dragged, so step-by-step change events do not rebuild
     * the city wheel until the drag ends.
     */
    private boolean scrolling = false;

    public AddressDialog(Context context, int theme) {
        super(context, theme);
        this.context = new WeakReference<Context>(context);
        init();
    }

    /**
     * These values are set after init and act as the initial selection that setWindowParams
     * applies.
     */
    public AddressDialog(Context context, String province, String city) {
        super(context, R.style.cs_dialog);
        this.context = new WeakReference<Context>(context);
        init();
        this.province = province;
        this.city = city;

    }

    protected AddressDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }


    /**
     * If parsing throws or yields no entries, the exception is only printed and cities,
     * provinceList and cityList stay null.
     */
    private void init() {
        try {
            if (cities == null) {
                mRouteConfig = new PlistParserManager(context.get(), "city.plist");
                if (mRouteConfig.getmCityConfig().size() > 0) {
                    cities = new ArrayList<>();
                    cities.addAll(mRouteConfig.getmCityConfig());

                    provinceList = new ArrayList<>();
                    cityList = new HashMap<>();
                    List<String> city;
                    for (PlistParserManager.CityEntry cityEntry : mRouteConfig.getmCityConfig()) {
                        provinceList.add(cityEntry.name);
                        city = new ArrayList<>();
                        if (cityEntry.cities != null) {
                            for (PlistParserManager.CityEntry cityEntry1 : cityEntry.cities) {
                                city.add(cityEntry1.name);
                                // Putting the same list on every pass leaves the province mapped
                                // to its full city list; a later entry with the same province name
                                // replaces it.
                                cityList.put(cityEntry.name, city);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public void setWindowParams() {
        // Full width, wrap-content height, pinned to the bottom; the layout must hold the two
        // wheel ids looked up next.
        super.setWindowParams(R.layout.cs_layout_address_dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true, true);


        provinceWheel = (WheelView) findViewById(R.id.province_wheel);
        cityWheel = (WheelView) findViewById(R.id.city_wheel);

        provinceWheel.setVisibleItems(3);
        provinceWheel.setViewAdapter(new CountryAdapter(context.get()));


        cityWheel.setVisibleItems(5);

        //省
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel,
                                  int oldValue, int newValue) {
                if (!scrolling)
                    updateCities(cityWheel, newValue);
            }
        });
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateCities(cityWheel, provinceWheel.getCurrentItem());
                // A new province resets the city to its first entry, or to an empty string when
                // the province has no key in cityList.
                province = provinceList.get(provinceWheel.getCurrentItem());
                if (cityList.get(province) != null) {
                    city = cityList.get(province).get(0);
                } else {
                    city = "";
                }
            }
        });
        //市
        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                // Indexes the selected province's list, which matches the adapter that
                // updateCities built for that province.
                city = cityList.get(province).get(cityWheel.getCurrentItem());
            }
        });

        // A null or unknown province falls back to index 0, e.g. a name not found in the plist
        // selects the first province.
        if (province != null && provinceList.indexOf(province) != -1) {
            provinceWheel.setCurrentItem(provinceList.indexOf(province));
        } else {
            provinceWheel.setCurrentItem(0);
            province = provinceList.get(0);
        }
        // The city passed to the constructor is replaced here by the first city of the selected
        // province whenever that province has cities.
        if (cityList.get(province) != null) {
            updateCities(cityWheel, provinceWheel.getCurrentItem());
            city = cityList.get(province).get(0);
        }
    }

    /**
     * Rebuilds the city wheel for the province at provinceIndex and scrolls it back to the first
     * city.
     */
    private void updateCities(WheelView wheel, int provinceIndex) {
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(
                this.context.get(), this.cityList.get(this.provinceList.get(provinceIndex)).toArray(new String[0]));
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(0);
    }

    private class CountryAdapter extends AbstractWheelTextAdapter {
        protected CountryAdapter(Context context1) {
            super(context1, R.layout.cs_layout_country_dialog, 0);
            setItemTextResource(R.id.country_name);
        }

        public View getItem(int index, View convertView,
                            ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        public int getItemsCount() {
            return provinceList.size();
        }

        protected CharSequence getItemText(int index) {
            return provinceList.get(index);
        }
    }
}
