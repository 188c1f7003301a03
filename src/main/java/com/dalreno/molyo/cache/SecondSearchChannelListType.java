/*
 * Gson TypeToken for ArrayList<CategoryScene.SearchChannel>, used when parsing secondChannelsJson.
 */
package com.dalreno.molyo.cache;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;

import java.util.ArrayList;

final class SecondSearchChannelListType extends TypeToken<ArrayList<CategoryScene.SearchChannel>> {}
