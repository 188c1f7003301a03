/*
 * Gson TypeToken for ArrayList<CategoryScene.SearchScene>, used when parsing scenesJson.
 */
package com.dalreno.molyo.cache;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CategoryScene;

import java.util.ArrayList;

final class SearchSceneListType extends TypeToken<ArrayList<CategoryScene.SearchScene>> {}
