/*
 * A shop info panel. bindShop fills the name, address and phone texts, attaches tap listeners, and
 * sets up a supplied AMap as a fixed preview with one pin at the shop. Tapping the map sends a
 * geo: view intent with the shop's coordinates and name. A null shop leaves both the panel and the
 * map unchanged.
 */
package com.dalreno.molyo.view.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.utils.map.MapUtils;

/**
 * 基础商户信息面板
 */
public class SimpleShopView extends LinearLayout {

	@InjectView(R.id.shop_name_txtv) TextView shop_name_txtv;
	@InjectView(R.id.shop_name_click_view) View shop_name_click_view;
	
	@InjectView(R.id.shop_addr_txtv) TextView shop_addr_txtv;
	@InjectView(R.id.shop_addr_click_view) View shop_addr_click_view;
	
	@InjectView(R.id.shop_phone_txtv) TextView shop_phone_txtv;
	@InjectView(R.id.shop_phone_click_view) View shop_phone_click_view;
	
	public SimpleShopView(Context context) {
		super(context);
	}

	public SimpleShopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SimpleShopView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void bindShop(final Shop.SimpleShop shop, AMap map) {
		// The lookup runs on every bind, so the child views must be inflated before the first
		// call.
		ButterKnife.inject(this, this);

		if(null != shop)	{
			shop_name_txtv.setText(shop.name);
			shop_addr_txtv.setText(shop.address);
			shop_phone_txtv.setText(shop.phone);
			
			shop_name_click_view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			
			shop_addr_click_view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Address and phone taps only show a short toast with the shop name, taken
					// from the shop captured in this bind.
					Toast.makeText(v.getContext(), shop.name + " 短按", Toast.LENGTH_SHORT).show();
				}
			});
			
			shop_phone_click_view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(v.getContext(), shop.name + " 短按", Toast.LENGTH_SHORT).show();
				}
			});
			
			
			// The map is used only when the shop is non-null, and in that case the map itself must
			// be non-null.
			configureMap(shop, map);			
		}
	}
	
	/**
	 * All gestures and controls are turned off, so the map only displays. clear drops earlier
	 * markers, so a rebind shows just this shop's pin, and the camera centres on that pin at zoom
	 * level 12.
	 */
	private void configureMap(final Shop.SimpleShop shop, AMap map) {
		map.getUiSettings().setAllGesturesEnabled(false);
		map.getUiSettings().setScaleControlsEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setZoomGesturesEnabled(false);
		map.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
		map.clear();
		LatLng position = new LatLng(shop.latitude, shop.longitude);
		map.addMarker(new MarkerOptions().draggable(false).position(position).icon(
				MapUtils.getBitmapDescriptor(getContext(), R.drawable.detail_map_pin)));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12));
		
		map.setOnMapClickListener(new AMap.OnMapClickListener() {
			public void onMapClick(LatLng latLng) {
				// shop.name goes in without URL encoding.
				String uri = String.format(java.util.Locale.US, "geo:%f,%f?q=%s", shop.latitude, shop.longitude, shop.name);
				Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app can show the location, so the tap is ignored.
				}
			} 
			
		});

	}
}
