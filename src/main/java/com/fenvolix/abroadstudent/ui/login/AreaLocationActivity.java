/*
 * Two-step location picker. init fills the first list from getAreaByPid() with no id. Tapping an
 * entry stores it in country and loads getAreaByPid(id) into the second list. Tapping a city there
 * saves the choice, posts the city bean on the bus and finishes the screen. The country field
 * links the two steps, because selectCity saves the country's id next to the city's name and id.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.AreaAdapter;
import com.fenvolix.abroadstudent.adapter.ChickLocationAdapter;
import com.fenvolix.abroadstudent.bean.CountryBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

/**
 * Choose the country, then one of its cities. The choice is saved ("country" = country id, "area" =
 * city name, "area_id" = city id) and posted as the city's CountryBean, which the home page reloads
 * on.
 */
public class AreaLocationActivity extends BackActivity {

    private RecyclerView rvCountry;
    private RecyclerView rvCity;
    /**
     * The last country tapped; selectCity reads its id.
     */
    private CountryBean country;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, AreaLocationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_location;
    }

    @Override
    protected void init() {
        super.init();
        rvCountry = findViewById(R.id.rv_country);
        rvCity = findViewById(R.id.rv_city);
        rvCountry.setLayoutManager(new LinearLayoutManager(context));
        rvCity.setLayoutManager(new LinearLayoutManager(context));
        // Called with no id for the first list; selectCountry calls it again with a country id.
        ApiUtil.getApi().getAreaByPid().compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<CountryBean>>(context) {
            @Override
            public void receiveResult(List<CountryBean> list) {
                // A new adapter is built for each reply, and both lists use the item_area row
                // layout.
                AreaAdapter adapter = new AreaAdapter(context, list, R.layout.item_area);
                adapter.setListener(bean -> selectCountry(bean));
                rvCountry.setAdapter(adapter);
            }
        });
    }

    /**
     * Lists the cities of the country tapped; the adapter copies its list, so each load gets a new
     * one.
     */
    private void selectCountry(CountryBean bean) {
        country = bean;
        // Each tap replaces the city adapter when its reply arrives, so the second list shows the
        // cities from the latest reply.
        ApiUtil.getApi().getAreaByPid(bean.getId()).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<CountryBean>>(context) {
            @Override
            public void receiveResult(List<CountryBean> list) {
                ChickLocationAdapter adapter = new ChickLocationAdapter(context, list, R.layout.item_area);
                adapter.setListener(city -> selectCity(city));
                rvCity.setAdapter(adapter);
            }
        });
    }

    private void selectCity(CountryBean city) {
        // All three values are written before the event is posted and the screen finishes.
        SpUtil.putValue("country", country.getId());
        SpUtil.putValue("area", city.getArea_name());
        SpUtil.putValue("area_id", city.getId());
        // The posted object is the city's CountryBean, not the country's.
        RxBusUtil.postEvent(city);
        finish();
    }
}
