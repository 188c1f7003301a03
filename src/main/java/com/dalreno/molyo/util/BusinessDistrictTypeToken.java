/*
 * Gives Gson the generic type MolyoResult of ListResult of SearchBusinessDistrict and holds the
 * BusinessDistrictCallback that created it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

class BusinessDistrictTypeToken extends TypeToken<MolyoResult<ListResult<CategoryScene.SearchBusinessDistrict>>> {
    final BusinessDistrictCallback owner;

    BusinessDistrictTypeToken(BusinessDistrictCallback owner) {
        super();
        this.owner = owner;
    }
}
