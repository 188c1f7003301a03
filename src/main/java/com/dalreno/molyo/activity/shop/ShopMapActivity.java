/*
 * Shows one shop on an AMap map with a fixed pin at its coordinates, plus a button that hands the
 * location to an external map app. onCreate looks up the views in initState before handleIntent
 * runs. handleIntent reads coordinates, address and name from extras, sets the title and the
 * button listener, then builds the map. openNavigation builds a geo URI and starts it only when
 * ToastUtils.canResolveIntent allows it; otherwise it shows a toast.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.map.icon.MapIconLoader;

public class ShopMapActivity extends BaseActivity {

	private AMap map;
	private Marker marker;
	private long lastClickTime = 0L;
	private final int requestCode = 100;

	// 控件
	TextView titleText;
	Button navigationButton;
	// 变量
	double latitude, longitude;
	String address, name;
	LatLng location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_map);
		initState(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	public void handleIntent(Intent data) {
		// Missing coordinates default to 0, which puts the pin and the camera at latitude 0,
		// longitude 0.
		latitude = data.getDoubleExtra("latitude", 0);
		longitude = data.getDoubleExtra("longitude", 0);
		address = data.getStringExtra("address");
		name = data.getStringExtra("name");
		titleText.setText(name);
		location = new LatLng(latitude, longitude);
		navigationButton.setOnClickListener(new ShopMapClickListener(this));
		initMap();
	}

	@Override
	public void initState(Bundle savedInstanceState) {
		titleText = (TextView) findViewById(R.id.toolbar_titleTxtv);
		navigationButton = (Button) findViewById(R.id.navigation_btn);
	}

	private void initMap() {
		// The null check keeps a second handleIntent call from adding another marker or moving the
		// camera again.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.amapFragment)).getMap();
			map.getUiSettings().setCompassEnabled(false);// 指南针不需要显示
			map.getUiSettings().setZoomControlsEnabled(true);
			map.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
			// 正中心的标记
			LatLng target = new LatLng(latitude, longitude);
			MarkerOptions markerOption = new MarkerOptions().draggable(false).position(target)
					.icon(MapIconLoader.loadIconFromResource(getContext(), R.drawable.detail_map_pin));
			marker = map.addMarker(markerOption);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 18));// 初始定位
		}
	}

	protected void openNavigation(LatLng location, String name) {
		// Locale.US keeps the decimal separator a dot, and %f gives six decimals; 31.2, 121.5 and
		// the name Cafe give geo:31.200000,121.500000?q=31.200000,121.500000(Cafe).
		String url = String.format(java.util.Locale.US, "geo:%f,%f?q=%f,%f(%s)", location.latitude, location.longitude, location.latitude,
				location.longitude, name);
		Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (ToastUtils.canResolveIntent(getContext(), navigationIntent)) {
			startActivity(navigationIntent);
		} else {
			ToastUtils.showToast(getContext(), R.string.intent_map_not_found);
		}

	}

}
