/*
 * Shows shops on an AMap map and keeps their markers matched to the visible area. Once the view
 * exists, the arguments pick a search type and filter ids, and the map gets its listeners.
 * locateCity then either asks the location service for a fix or geocodes a city or district name,
 * and onGeocodeSearched moves the camera. Each finished camera move at zoom 11 or more may call
 * requestShopsAround, which passes this fragment to a MapShopsResponseHandler. Each shop marker
 * carries a MapShopsContainer, which drives the click, info-window and marker-diff logic. Location
 * results arrive as broadcasts on the receiver registered in onPageShow.
 */
package com.dalreno.molyo.fragment.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls.ShopUrls;
import com.dalreno.molyo.map.icon.MapIconLoader;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchInMapFragment extends BaseNetworkFragment implements View.OnClickListener,
        AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Supplies the layout resource id that onCreateView inflates for this fragment's view.
     */
    public int canGoBack() {
        return R.layout.fragment_search_in_map;
    }

    /**
     * Filled by ButterKnife.inject in onViewCreated; locationImgv gets the click listener that
     * asks for a fresh location.
     */
    @InjectView(R.id.location_imgv)
    View locationImgv;
    /**
     * Made visible by requestLocation and requestShopsAround, and hidden by the broadcast receiver
     * on a location, timeout or server-error action.
     */
    @InjectView(R.id.progress_view)
    View progress_view;

    AMap aMap;
    /**
     * Marker whose info window was opened, or null; onMarkerClick sets it and
     * hideMarkerInfoWindowIfNeed clears it when a tap on the map closes the window.
     */
    Marker selectedMarker;
    /**
     * Camera position of the last accepted move; null means the next finish at zoom 11 or more
     * requests shops at once. It is reset to null whenever the map ends below zoom 11.
     */
    CameraPosition lastCameraPosition;
    /**
     * The one marker for the located position; showLocationMarker removes the old one before
     * adding a new one.
     */
    Marker locationMarker;

    /**
     * Markers now drawn for shop containers. Null after clearShopMarkers, which makes
     * updateShopMarkers add every container without comparing.
     */
    ArrayList<Marker> shopMarkers;

    /**
     * Reused across createCountIcon calls: the paint is built on first use, and textBounds is
     * overwritten by each measurement.
     */
    TextPaint textPaint;
    Rect textBounds = new Rect();

    /**
     * Non-null once onPageShow has run, which stops a second registration.
     */
    PrivateBroadcastReceiver receiver;

    GeocodeSearch geocodeSearch;

    /**
     * Chooses the request URL in requestShopsAround (100 to 103) and, for 103, makes locateCity
     * geocode the business district.
     */
    int searchType;
    String categoryId;
    String channelId;
    String sceneId;

    CategoryScene.SearchBusinessDistrict businessDistrict;

    // ================================= 创建 =================================
    public static SearchInMapFragment newInstance(int searchType) {
        // Each factory stores searchType plus only the filter arguments that its type needs;
        // onInitArgs reads them back in onViewCreated.
        SearchInMapFragment fragment = new SearchInMapFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchInMapFragment newInstanceWithChannelAndCategory(int searchType,
            String selectedChannelId, String selectedCategoryId) {
        SearchInMapFragment fragment = new SearchInMapFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        args.putString("selectedChannelId", selectedChannelId);
        args.putString("selectedCategoryId", selectedCategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchInMapFragment newInstanceWithScene(int searchType, String selectedSceneId) {
        SearchInMapFragment fragment = new SearchInMapFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        args.putString("selectedSceneId", selectedSceneId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchInMapFragment newInstanceWithDistrict(int searchType,
            CategoryScene.SearchBusinessDistrict selectedBusinessDistrict) {
        SearchInMapFragment fragment = new SearchInMapFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        args.putSerializable("selectedBusinessDistrict", selectedBusinessDistrict);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(canGoBack(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        onInitArgs(getArguments());
        initMap();
        locationImgv.setOnClickListener(this);
        locateCity();
    }

    /**
     * Set by locateCity; onLocationResolved uses it to choose between placing the marker and
     * running locateCity again.
     */
    boolean hasLocationCity = false;
    boolean sameCity = false;

    /**
     * With a stored located city, type 103 geocodes the district name within the current city. Any
     * other type, when online, requests a device fix for the same city and geocodes the current
     * city's name for a different one. Without a located city it requests a fix, and
     * onLocationResolved comes back here when the location broadcast arrives.
     */
    public void locateCity() {
        CityList.City currentCity = AppHelper.getCurrentCity(getAppContext());
        CityList.LocationCity locationCity = AppHelper.getLocatedCity(getAppContext());
        if (locationCity != null) {
            hasLocationCity = true;
            if(searchType == 103){
                if(businessDistrict != null){
                    String address = businessDistrict.name;
                    String cityName = AppHelper.getCurrentCity(getAppContext()).name;
                    geocodeCity(address, cityName);
                }
            } else {
                if (CityList.City.isTwoCityEquals(currentCity, locationCity)) {
                    sameCity = true;
                }
                if (NetworkUtils.isNetworkAvailable(getAppContext())) {
                    if (sameCity) {
                        requestLocation();
                    } else {
                        // The city name serves as both the address and the search city, so the
                        // camera centres on the chosen city rather than on the device.
                        String cityName = AppHelper.getCurrentCity(getAppContext()).name;
                        geocodeCity(cityName, cityName);
                    }
                } else {
                    ToastUtils.showToast(getAppContext(), R.string.cannot_connect_network);
                }
            }
        } else {
            hasLocationCity = false;
            requestLocation();
        }
    }

    @Override
    public void onInitArgs(Bundle bundle) {
        // Keys the chosen factory did not set come back as null for the strings and the district,
        // or 0 for searchType.
        searchType = bundle.getInt("searchType");
        categoryId = bundle.getString("selectedCategoryId");
        channelId = bundle.getString("selectedChannelId");
        sceneId = bundle.getString("selectedSceneId");
        // The category value "all" becomes an empty string before it is put into the request URL.
        if (categoryId != null && categoryId.equals("all")) {
            categoryId = "";
        }
        businessDistrict = (CategoryScene.SearchBusinessDistrict) bundle.getSerializable("selectedBusinessDistrict");
    }

    /**
     * Starts an asynchronous geocode whose result arrives in onGeocodeSearched; geocodeSearch is
     * created in initMap, so initMap must run first.
     */
    private void geocodeCity(String address, String cityName){
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, cityName);
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    // ============================ 地图设置 ============================
    private void initMap() {
        // The null guard keeps the UI settings and listeners from being applied twice to the same
        // map, while geocodeSearch is rebuilt on every call.
        if (aMap == null) {
            // The map comes from the child SupportMapFragment in the inflated layout, so this
            // needs the view to exist first.
            aMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.amapFragment)).getMap();
            aMap.getUiSettings().setCompassEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(true);
            aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setOnMarkerClickListener(this);
            // This fragment builds the whole window in getInfoWindow, which is why getInfoContents
            // returns null.
            aMap.setInfoWindowAdapter(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMapClickListener(this);
        }

        geocodeSearch = new GeocodeSearch(getAppContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return buildInfoWindow(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Only a container holding 1 to 3 shops gets a list of rows, with taps going to
     * ShopInfoWindowClickListener. A larger count or missing data inflates the same layout with
     * bg_view hidden instead. Example: count 2 with two shops gives a two-row list.
     */
    public View buildInfoWindow(Marker marker) {
        Shop.MapShopsContainer container = (Shop.MapShopsContainer) marker.getObject();
        View infoWindow;
        if (container != null && container.shops != null && container.count > 0
                && container.count <= 3) {
            infoWindow = getInflater().inflate(R.layout.layout_map_info_window, null);
            ListView listView = ButterKnife.findById(infoWindow, R.id.listview);
            listView.setAdapter(new ShopInfoWindowAdapter(getAppContext(), container.shops));
            listView.setOnItemClickListener(new ShopInfoWindowClickListener(this));
        } else {
            infoWindow = getInflater().inflate(R.layout.layout_map_info_window, null);
            infoWindow.findViewById(R.id.bg_view).setVisibility(View.GONE);
        }
        return infoWindow;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        hideMarkerInfoWindowIfNeed();
    }

    /**
     * Returning true consumes the click, so the map's default marker handling is skipped and this
     * method opens windows and moves the camera itself.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Logger.log("onMarkerClick  getObject=" + marker.getObject());
        // Set before the container check, so a marker with no container object, such as the
        // location marker, still becomes selectedMarker.
        selectedMarker = marker;

        Shop.MapShopsContainer container = (Shop.MapShopsContainer) marker.getObject();
        if (container != null) {
            if (container.count == 1) {
                selectedMarker = marker;
                marker.showInfoWindow();
                // Keeps the current zoom and only pans to the marker over 300 ms.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(),
                        aMap.getCameraPosition().zoom);
                aMap.animateCamera(cameraUpdate, 300, null);
            } else if (container.count > 1) {
                // 店铺较多且还能放大时放大一级，否则只移动到标志处
                if (!(aMap.getCameraPosition().zoom >= aMap.getMaxZoomLevel()) && container.count > 3) {
                    selectedMarker = null;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(),
                            aMap.getCameraPosition().zoom + 1);
                    aMap.animateCamera(cameraUpdate, 300, null);
                } else {
                    selectedMarker = marker;
                    marker.showInfoWindow();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(),
                            aMap.getCameraPosition().zoom);
                    aMap.animateCamera(cameraUpdate, 300, null);
                }
            }
        }

        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * A shop request needs zoom 11 or more plus a real change: either any zoom change, or, at the
     * same zoom, a pan farther than a third of the screen width. lastCameraPosition moves only
     * when requestShopsAround is called, even if that call returns early, so small pans add up
     * until they pass the threshold.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Logger.log("cameraPosition.zoom=" + cameraPosition.zoom + ", " + ",equals(last)="
                + isSameCamera(cameraPosition, lastCameraPosition) + ", ");
        // Example: ending at zoom 10 shows a toast, removes every shop marker and forgets
        // lastCameraPosition, so coming back to 11 requests at once.
        if (cameraPosition.zoom >= 11) {
            if (lastCameraPosition != null) {
                if (!isSameCamera(cameraPosition, lastCameraPosition)) {
                    if (lastCameraPosition.zoom != cameraPosition.zoom) {
                        requestShopsAround(cameraPosition.target);
                        lastCameraPosition = cameraPosition;
                    } else {
                        if (isCameraMovedFar(lastCameraPosition, cameraPosition)) {
                            requestShopsAround(cameraPosition.target);
                            lastCameraPosition = cameraPosition;
                        }
                    }
                }
            } else {
                requestShopsAround(cameraPosition.target);
                lastCameraPosition = cameraPosition;
            }
        } else {
            ToastUtils.showToast(getAppContext(), "地图范围过大，请放大后看看");
            clearShopMarkers();
            lastCameraPosition = null;
        }
    }

    /**
     * Compares zoom and target exactly; if either argument is null it returns false, so a first
     * position never counts as unchanged.
     */
    private boolean isSameCamera(CameraPosition first, CameraPosition second) {
        if (first != null && second != null) {
            return first.zoom == second.zoom && first.target.equals(second.target);
        }
        return false;
    }

    /**
     * Converts a third of the screen width from pixels to metres with the map's current scale and
     * compares it with the straight-line distance between the two targets. Example: 1080 px at 2 m
     * per pixel gives 360 × 2 = 720 m.
     */
    private boolean isCameraMovedFar(CameraPosition oldOne, CameraPosition newOne) {
        return AMapUtils.calculateLineDistance(oldOne.target, newOne.target) > DisplayUtils
                .getScreenWidth(getAppContext())
                / 3 * aMap.getScalePerPixel();
    }

    /**
     * Closes and forgets the selected marker only when its window is actually open.
     */
    private void hideMarkerInfoWindowIfNeed() {
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
            selectedMarker = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.location_imgv:
            requestLocation();
            break;
        default:
            break;
        }
    }

    // ============================ 函数 ============================
    private void requestLocation() {
        // The progress view stays up until the receiver gets a location, timeout or server-error
        // broadcast, which arrive only while the receiver from onPageShow is registered.
        showProgress();
        AppHelper.startLocationServiceWithTimeout(getAppContext(), false);
    }

    public void showProgress() {
        progress_view.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress_view.setVisibility(View.GONE);
    }

    /**
     * Without a located city, the first fix goes back through locateCity so it can choose again
     * between a same-city fix and geocoding.
     */
    private void onLocationResolved() {
        if (hasLocationCity) {
            showLocationMarker(true);
        } else {
            locateCity();
        }
    }

    /**
     * Uses the stored located city, not anything in the broadcast intent. With showCurrentLocation
     * true it also animates to zoom 15, and it does nothing when no located city is stored.
     */
    private void showLocationMarker(boolean showCurrentLocation) {
        CityList.LocationCity locationCity = AppHelper.getLocatedCity(getAppContext());
        AppHelper.getCurrentCity(getAppContext());

        if (locationCity != null) {
            LatLng location = new LatLng(locationCity.latitude, locationCity.longitude);
            if (locationMarker != null) {
                locationMarker.remove();
            }
            locationMarker = aMap.addMarker(new MarkerOptions().position(location).draggable(true)
                    .icon(MapIconLoader.loadIconFromResource(getAppContext(), R.drawable.icon_position_1)));
            if (showCurrentLocation) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 15);
                aMap.animateCamera(cameraUpdate, 300, null);
            }
        }
    }

    /**
     * Set to true when a request is sent; while it is true, requestShopsAround returns without
     * doing anything.
     */
    boolean requestingShops = false;

    private void requestShopsAround(LatLng target) {
        if (!requestingShops) {
            double latitude = target.latitude;
            double longgitude = target.longitude;
            // Radius is two thirds of the screen width in metres at the current scale. Example:
            // 1080 px at 2 m per pixel gives 720 × 2 = 1440 m.
            float radius = DisplayUtils.getScreenWidth(getAppContext()) / 1.5f * aMap.getScalePerPixel();

            String url = null;
            // Type 100 sends no filter, 101 adds channel and category, 102 adds the scene, and 103
            // adds the district id through getShopMap2. Any other type leaves url null, so nothing
            // is sent and the progress view stays hidden.
            switch (searchType) {
            case 100:
                url = ShopUrls.getShopMap(AppHelper.getCurrentCity(getAppContext()).id,
                        longgitude, latitude, radius);
                break;
            case 101:
                url = ShopUrls.getShopMap(AppHelper.getCurrentCity(getAppContext()).id, longgitude,
                        latitude, radius, channelId, categoryId);
                break;
            case 102:
                url = ShopUrls.getShopMap(AppHelper.getCurrentCity(getAppContext()).id, longgitude,
                        latitude, radius, sceneId);
                break;
            case 103:
                url = ShopUrls.getShopMap2(AppHelper.getCurrentCity(getAppContext()).id, longgitude,
                        latitude, radius, businessDistrict.id);
                break;
            default:
                break;
            }
            Logger.log("url=" + url);
            if (url != null) {
                showProgress();
                requestingShops = true;
                ApiClient.get2(url, new MapShopsResponseHandler(SearchInMapFragment.this));
            }
        }
    }

    /**
     * Removes every shop marker from the map and sets the list to null, so the next
     * updateShopMarkers adds all containers again.
     */
    private void clearShopMarkers() {
        if (shopMarkers != null) {
            for (Marker marker : shopMarkers) {
                marker.remove();
            }
        }
        shopMarkers = null;
    }

    /**
     * Compares the new containers with the drawn markers using equals on the containers. Markers
     * whose container is missing from the new list are removed, and containers not yet drawn get a
     * marker. Example: drawn A and B with new list B and C removes A, keeps B and adds C. A null
     * list changes nothing.
     */
    void updateShopMarkers(ArrayList<Shop.MapShopsContainer> containers) {
        if (containers != null) {
            if (shopMarkers == null) {
                for (Shop.MapShopsContainer container : containers) {
                    addShopMarker(container);
                }
            } else {
                // An iterator lets entries be removed from shopMarkers during the pass without a
                // ConcurrentModificationException.
                Iterator<Marker> it = shopMarkers.iterator();
                while (it.hasNext()) {
                    Marker marker = it.next();
                    Shop.MapShopsContainer container = (Shop.MapShopsContainer) marker.getObject();
                    if (!containers.contains(container)) {
                        marker.remove();
                        it.remove();
                    }
                }
                for (Shop.MapShopsContainer container : containers) {
                    boolean exist = false;
                    for (Marker marker : shopMarkers) {
                        Shop.MapShopsContainer container2 = (Shop.MapShopsContainer) marker.getObject();
                        if (container2.equals(container)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        addShopMarker(container);
                    }
                }
            }
        }
    }

    /**
     * A single-shop container gets a channel icon, and a container with two or more shops gets the
     * number icon with its count drawn on it. No marker is added for count 0, or for a single-shop
     * container whose list is missing or not of size 1, or whose shop has no channelId. The list
     * is still created in those cases.
     */
    private void addShopMarker(Shop.MapShopsContainer container) {
        Marker marker = null;
        if (container.count == 1) {
            if (container.shops != null && container.shops.size() == 1) {
                Shop.MapShop shop = container.shops.get(0);
                int resid = -1;
                if (shop.channelId != null) {
                    switch (shop.channelId) {
                    case tongue:
                        resid = R.drawable.icon_map_food;
                        break;
                    case shopping:
                        resid = R.drawable.icon_map_shopping;
                        break;
                    case tastebar:
                        resid = R.drawable.icon_map_leisure;
                        break;
                    case around:
                        resid = R.drawable.icon_map_around;
                        break;
                    default:
                        resid = R.drawable.icon_map_number;
                        break;
                    }
                }
                // resid stays -1 only when channelId is null; any channel not listed falls back to
                // the number icon with no count drawn.
                if(resid > 0){
                    marker = aMap.addMarker(new MarkerOptions()
                    .title("")
                    .draggable(true)
                    .position(new LatLng(container.centerLat, container.centerLng))
                    .icon(MapIconLoader.loadIconFromResource(getAppContext(), resid)));
                    // The stored container is what onMarkerClick, buildInfoWindow and
                    // updateShopMarkers read back from the marker.
                    marker.setObject(container);
                }
            }
        } else if (container.count > 1) {
            marker = aMap.addMarker(new MarkerOptions()
            .title("")
            .draggable(true)
            .position(new LatLng(container.centerLat, container.centerLng))
            .icon(createCountIcon(R.drawable.icon_map_number, "" + container.count)));
            marker.setObject(container);

        }
        if (shopMarkers == null) {
            shopMarkers = new ArrayList<Marker>();
        }
        if (marker != null) {
            shopMarkers.add(marker);
        }
    }

    /**
     * Decodes the icon as a mutable bitmap so a Canvas can draw on it. The text is then centred
     * horizontally, with its baseline at a third of the height plus half the text height. Example:
     * a 90 px icon with 30 px wide, 20 px high text draws at x = 30, y = 30 + 10 = 40.
     */
    private BitmapDescriptor createCountIcon(int iconResId, String string) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeResource(getAppContext().getResources(),
                iconResId, options);
        Canvas canvas = new Canvas(bitmap);

        if (textPaint == null) {
            textPaint = new TextPaint();
            // 14 dp is converted to pixels so the count text scales with screen density.
            textPaint.setTextSize(DisplayUtils.dp2px(getAppContext(), 14.0f));
            textPaint.setColor(getAppContext().getResources().getColor(R.color.white));
            textPaint.setAntiAlias(true);
        }
        float textLength = textPaint.measureText(string);
        textPaint.getTextBounds(string, 0, string.length(), textBounds);
        canvas.drawText(string, (bitmap.getWidth() - textLength) / 2, bitmap.getHeight() / 3
                + textBounds.height() / 2, textPaint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Lists the shops of one container inside the info window; each row gets a new ViewHolder
     * whose views are injected from that row.
     */
    class ShopInfoWindowAdapter extends BaseListAdapter2<ShopInfoWindowAdapter.ViewHolder> {

        public ShopInfoWindowAdapter(Context context, List<Shop.MapShop> items) {
            super(context, items);
        }

        @Override
        public View createItemView(int position) {
            return getLayoutInflater().inflate(R.layout.layout_map_info_window_item, null);
        }

        @Override
        public ViewHolder createViewHolder(int position, View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void bindViewHolder(ViewHolder vh, int position) {
            Shop.MapShop mapShop = (Shop.MapShop) getItem(position);
            vh.shop = mapShop;
            vh.shopname_txtv.setText(mapShop.name);
            vh.shopdesc_txtv.setText(mapShop.desc);
            AppHelper.displayImage2(mapShop.img, vh.shop_imgv, ImageOptions.smallSquareOptions,
                    null);
        }

        public class ViewHolder {
            Shop.MapShop shop;

            @InjectView(R.id.shop_imgv)
            ImageView shop_imgv;
            @InjectView(R.id.shopname_txtv)
            TextView shopname_txtv;
            @InjectView(R.id.shopdesc_txtv)
            TextView shopdesc_txtv;

            public ViewHolder(View root) {
                ButterKnife.inject(this, root);
            }
        }

    }

    // ============================ GeocodeSearch ============================
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Acts only on result code 0 with at least one address, and centres on the first address
        // at zoom 15. Failed or empty results leave the camera where it is. A camera move started
        // here finishes in onCameraChangeFinish, which can then request shops.
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
                        address.getLatLonPoint().getLatitude(), address.getLatLonPoint()
                                .getLongitude()), 15);
                aMap.animateCamera(cameraUpdate, 300, null);
            }
        }
    }

    // ============================ 广播接收相关 ============================
    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (receiver != null) {
            return;
        }
        // One receiver instance is registered once per action, so onReceive tells the three apart
        // by the action string.
        receiver = new PrivateBroadcastReceiver();
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver,
                    new IntentFilter("Action_Result_on_get_user_location"));
            getActivity().registerReceiver(receiver,
                    new IntentFilter("Action_Result_get_user_location_timeout"));
            getActivity().registerReceiver(receiver,
                    new IntentFilter("Action_Result_molyo_server_error"));
        }
    }

    @Override
    public void onStartLoading() {
        // Detaches the receiver from the activity when one is attached, which stops location and
        // error broadcasts from reaching this fragment.
        if (receiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        }
    }

    // 广播接收
    public class PrivateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // All three actions hide the progress view; only a successful location goes on to
            // onLocationResolved, while a timeout or server error leaves the map as it is.
            if (action.equals("Action_Result_on_get_user_location")) {
                hideProgress();
                Logger.log("Action_Result_on_get_user_location");
                onLocationResolved();
            } else if (action.equals("Action_Result_get_user_location_timeout")) {
                hideProgress();
            } else if (action.equals("Action_Result_molyo_server_error")) {
                hideProgress();
            }
        }

    }
}
