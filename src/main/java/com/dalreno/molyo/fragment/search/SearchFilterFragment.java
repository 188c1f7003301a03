/*
 * Shows a two-column pop-up picker for one of three search filters: channel and category, scene,
 * or area and life circle. The "searchType" argument picks the filter. A static factory stores the
 * current selection, the type and a serializable callback in the arguments. onCreateView finds the
 * two lists for the chosen mode and then runs onInitArgs. onInitArgs loads the current city's
 * search model, adds the "all" entries, builds the adapters for that mode, checks the remembered
 * parent row and fills the second column. selectCategory and selectLifeCircle refill the second
 * column for a given parent id and check the remembered child row.
 */
package com.dalreno.molyo.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.model.SearchTypeModel;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFilterFragment extends BaseNetworkFragment {

    public interface OnCategorySelectedListener extends Serializable {
        void onCategorySelected(CategoryScene.SearchChannel searchChannel, CategoryScene.SearchCategory searchCategory);
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(CategoryScene.SearchArea searchArea, CategoryScene.SearchLifeCircle searchLifeCircle);
    }

    public interface OnSceneSelectedListener {
        void onSceneSelected(CategoryScene.SearchScene searchScene);
    }

    /**
     * onInitArgs overwrites each id with its argument value. That value is null when the factory
     * used did not store the key, and every index helper maps null to row 0.
     */
    String selectedChannelId = "";
    String selectedCategoryId = "";
    String selectedSceneId = "";
    String selectedAreaId = "";
    String selectedLifeCircleId = "";

    /**
     * Modes are matched by exact string: "channel_and_category", "scene" or "area_and_lifecicle".
     * Any other value matches no branch, so no adapters or list listeners are set.
     */
    String searchType = "channel_and_category";

    /**
     * Only the listener for the current searchType is cast from the arguments; the other two stay
     * null.
     */
    OnCategorySelectedListener channelListener;
    OnAreaSelectedListener areaListener;
    OnSceneSelectedListener sceneListener;

    /**
     * primaryList holds the parent level (channels, scenes or areas). secondaryList holds the
     * children of the checked parent and is hidden in scene mode.
     */
    ListView primaryList, secondaryList;

    /**
     * These fields refer to the same list objects as typeModel, so addAllOptions edits the model's
     * lists in place.
     */
    List<CategoryScene.SearchChannel> channels;
    List<CategoryScene.SearchScene> scenes;
    List<CategoryScene.SearchArea> areas;
    SearchTypeModel typeModel;

    ChannelAdapter channelAdapter;
    CategoryAdapter categoryAdapter;

    BaseListAdapter<CategoryScene.SearchScene> sceneAdapter;
    AreaAdapter areaAdapter;
    LifeCircleAdapter lifeCircleAdapter;

    /**
     * The callback is stored as a Serializable. Because this call sets searchType, onInitArgs
     * casts the callback back to OnCategorySelectedListener only when searchType is
     * "channel_and_category", so it must implement that interface in that mode.
     */
    public static SearchFilterFragment newChannelFilter(
            String selectedChannelId, String selectedCategoryId,
            String searchType, SearchShopListByFilterFragment.CategoryFilterCallback listener) {
        SearchFilterFragment fragment = new SearchFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedChannelId", selectedChannelId);
        bundle.putString("selectedCategoryId", selectedCategoryId);
        bundle.putString("searchType", searchType);
        bundle.putSerializable("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the scene keys are stored, so the channel, category, area and life-circle ids become
     * null. In "scene" mode the callback is cast to OnSceneSelectedListener.
     */
    public static SearchFilterFragment newSceneFilter(String selectedSceneId,
                                                      String searchType, SearchShopListByFilterFragment.SceneFilterCallback listener) {
        SearchFilterFragment fragment = new SearchFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedSceneId", selectedSceneId);
        bundle.putString("searchType", searchType);
        bundle.putSerializable("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * In "area_and_lifecicle" mode the callback is cast to OnAreaSelectedListener. Passing "" as
     * selectedAreaId picks the whole-city entry that addAllOptions puts at index 0.
     */
    public static SearchFilterFragment newAreaFilter(String selectedAreaId,
                                                     String selectedLifeCircleId, String searchType, SearchShopListByFilterFragment.DistrictFilterCallback listener) {
        SearchFilterFragment fragment = new SearchFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedAreaId", selectedAreaId);
        bundle.putString("selectedLifeCircleId", selectedLifeCircleId);
        bundle.putString("searchType", searchType);
        bundle.putSerializable("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The arguments must be present with a non-null searchType, which each factory stores.
     * searchType is read here first because view setup differs by mode. onInitArgs must run after
     * that setup, since it sets adapters on both lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.layout_pop_spinner_two_columns, null);
        searchType = getArguments().getString("searchType");
        if (searchType.equals("channel_and_category")) {
            initChannelViews(rootView);
        } else if (searchType.equals("scene")) {
            initSceneViews(rootView);
        } else if (searchType.equals("area_and_lifecicle")) {
            // Area mode reuses the channel view setup: both columns stay visible and the same
            // dismiss listener class is attached.
            initChannelViews(rootView);
        }
        Logger.log("");
        onInitArgs(getArguments());
        Logger.log("");
        return rootView;
    }

    /**
     * Scene mode has a single level, so the second column is set to GONE. Only the first column is
     * used afterwards.
     */
    private void initSceneViews(View root) {
        primaryList = (ListView) root.findViewById(R.id.listview1);
        secondaryList = (ListView) root.findViewById(R.id.listview2);
        secondaryList.setVisibility(View.GONE);
        root.findViewById(R.id.transparent_view).setOnClickListener(
                new SearchFilterDismissListener(this));
    }

    /**
     * Both columns are kept for the two-level modes. A click on the transparent view goes to
     * SearchFilterDismissButtonListener.
     */
    private void initChannelViews(View root) {
        primaryList = (ListView) root.findViewById(R.id.listview1);
        secondaryList = (ListView) root.findViewById(R.id.listview2);
        root.findViewById(R.id.transparent_view).setOnClickListener(
                new SearchFilterDismissButtonListener(this));

    }

    /**
     * The steps run in a fixed order. The arguments are read and the model is loaded before
     * addAllOptions. addAllOptions runs before createAdapters so the added entries appear in the
     * lists. The adapters exist before they are attached and the rows checked.
     */
    @Override
    public void onInitArgs(Bundle args) {
        searchType = args.getString("searchType");
        selectedChannelId = args.getString("selectedChannelId");
        selectedCategoryId = args.getString("selectedCategoryId");
        selectedSceneId = args.getString("selectedSceneId");
        selectedAreaId = args.getString("selectedAreaId");
        selectedLifeCircleId = args.getString("selectedLifeCircleId");
        // The model is looked up by the id of the current city, so the choices shown depend on
        // that city.
        typeModel = SearchTypeModelProvider.getSearchType(AppHelper
                .getCurrentCity(getAppContext()).id);
        channels = typeModel.channels;
        scenes = typeModel.scenes;
        areas = typeModel.areas;
        addAllOptions();
        if (searchType.equals("channel_and_category")) {
            channelListener = (OnCategorySelectedListener) args
                    .getSerializable("listener");
        } else if (searchType.equals("scene")) {
            sceneListener = (OnSceneSelectedListener) args
                    .getSerializable("listener");
        } else if (searchType.equals("area_and_lifecicle")) {
            areaListener = (OnAreaSelectedListener) args
                    .getSerializable("listener");
        }
        createAdapters();
        if (searchType.equals("channel_and_category")) {
            primaryList.setAdapter(channelAdapter);
            secondaryList.setAdapter(categoryAdapter);
            // Example: if selectedChannelId is "c2" and it sits at index 1, row 1 is checked and
            // that channel's categories are loaded. If the id is null or unknown, row 0 is
            // checked, and because channel 0's id then differs from the remembered id, no category
            // row is checked.
            int index = indexOfChannel(selectedChannelId);
            primaryList.setItemChecked(index, true);
            CategoryScene.SearchChannel channel = (CategoryScene.SearchChannel) channelAdapter
                    .getItem(index);
            // The remembered category id is passed. When the channel matches, its position is
            // looked up and that row is checked and scrolled to.
            selectCategory(secondaryList, channel.id, selectedCategoryId);
            primaryList.setOnItemClickListener(new CategoryItemClickListener(
                    this));
            secondaryList.setOnItemClickListener(new AreaItemClickListener(this));
        } else if (searchType.equals("scene")) {
            primaryList.setAdapter(sceneAdapter);
            // Scrolling first brings the remembered scene into view before it is checked. A null
            // or unknown id falls back to row 0.
            int position = indexOfScene(selectedSceneId);
            primaryList.smoothScrollToPosition(position);
            primaryList.setItemChecked(position, true);
            primaryList.setOnItemClickListener(new SceneItemClickListener(
                    this));
        } else if (searchType.equals("area_and_lifecicle")) {
            primaryList.setAdapter(areaAdapter);
            secondaryList.setAdapter(lifeCircleAdapter);
            // After addAllOptions, index 0 is the whole-city entry with id "". So both "" and a
            // null or unknown area id check that row.
            int index = indexOfArea(selectedAreaId);
            primaryList.setItemChecked(index, true);
            CategoryScene.SearchArea area = (CategoryScene.SearchArea) areaAdapter
                    .getItem(index);
            // This fills the life-circle column for the checked area. A row is checked there only
            // if that area's id equals selectedAreaId.
            selectLifeCircle(secondaryList, area.id, selectedLifeCircleId);
            primaryList.setOnItemClickListener(new ChannelItemClickListener(
                    this));
            secondaryList
                    .setOnItemClickListener(new LifeCircleItemClickListener(this));

        }
    }

    // Adds the "all" entries to the category and area lists
    private void addAllOptions() {
        // In channel mode no entries are added. Each category whose id is "all" is renamed to "全部"
        // plus its channel name, e.g. channel "X" gives "全部X".
        if (searchType.equals("channel_and_category")) {
            if (channels == null) {
                return;
            }
            for (CategoryScene.SearchChannel searchChannel : channels) {
                for (CategoryScene.SearchCategory searchCategory : searchChannel.categorys) {
                    // Each category id must be non-null here, because equals is called on it.
                    if (searchCategory.id.equals("all")) {
                        searchCategory.name = "全部"
                                + searchChannel.name;
                    }
                }
            }
        } else if (searchType.equals("scene")) {

        } else if (searchType.equals("area_and_lifecicle")) {
            // With a null area list the method returns before the whole-city entry is added, so
            // areas stays null.
            if (areas == null) {
                return;
            }
            for (CategoryScene.SearchArea searchArea : areas) {
                // Each area with a life-circle list gets a "全部" entry with id "" at index 0. Areas
                // whose list is null are skipped.
                if (searchArea.liveCircles != null) {
                    CategoryScene.SearchLifeCircle searchLifeCircle = new CategoryScene.SearchLifeCircle("", "全部", 1);
                    searchArea.liveCircles.add(0, searchLifeCircle);
                }
            }
            // The whole-city area is added after the loop, so it gets only its own single child
            // "全城(由近到远)" and not the "全部" entry. Inserting at 0 makes it the first area row.
            CategoryScene.SearchArea allArea = new CategoryScene.SearchArea();
            allArea.enableFlag = 1;
            allArea.id = "";
            allArea.name = "全城";
            allArea.liveCircles = new ArrayList<CategoryScene.SearchLifeCircle>(1);
            allArea.liveCircles.add(new CategoryScene.SearchLifeCircle("", "全城(由近到远)", 1));
            areas.add(0, allArea);

        }
    }

    /**
     * Linear search by id that returns 0 for a null id or no match, so the first channel is the
     * fallback. With duplicate ids the first match wins.
     */
    int indexOfChannel(String channelId) {
        int index = 0;
        if (channelId == null) {
            return index;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (channelId.equals(channels.get(i).id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same rules as indexOfChannel. In area mode, id "" matches the whole-city entry at index 0.
     */
    int indexOfArea(String areaId) {
        int index = 0;
        if (areaId == null) {
            return index;
        }
        for (int i = 0; i < areas.size(); i++) {
            if (areaId.equals(areas.get(i).id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same rules as indexOfChannel: null or an unknown id gives 0, and the first match wins.
     */
    private int indexOfScene(String sceneId) {
        int index = 0;
        if (sceneId == null) {
            return index;
        }
        for (int i = 0; i < scenes.size(); i++) {
            if (sceneId.equals(scenes.get(i).id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Because indexOfChannel falls back to 0, an unknown channelId returns the first channel's
     * categories instead of failing.
     */
    private ArrayList<CategoryScene.SearchCategory> getCategories(String channelId) {
        int index = indexOfChannel(channelId);
        return channels.get(index).categorys;
    }

    /**
     * An unknown areaId returns the life circles of area 0. After addAllOptions, that is the
     * whole-city entry's single child list.
     */
    private ArrayList<CategoryScene.SearchLifeCircle> getLifeCircles(String areaId) {
        int index = indexOfArea(areaId);
        return areas.get(index).liveCircles;
    }

    /**
     * Returns 0 when the id or the list is null or nothing matches. Each category id must be
     * non-null, because equals is called on it.
     */
    private int indexOfCategory(ArrayList<CategoryScene.SearchCategory> categories, String categoryId) {
        int index = 0;
        if (categoryId == null || categories == null) {
            return index;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id.equals(categoryId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same rules as indexOfCategory. After addAllOptions, id "" matches the "全部" entry at index 0.
     */
    private int indexOfLifeCircle(ArrayList<CategoryScene.SearchLifeCircle> lifeCircles, String lifeCircleId) {
        int index = 0;
        if (lifeCircleId == null || lifeCircles == null) {
            return index;
        }
        for (int i = 0; i < lifeCircles.size(); i++) {
            if (lifeCircles.get(i).id.equals(lifeCircleId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Only the adapters for the current mode are built. The second-column adapters start with null
     * items and are filled later by selectCategory or selectLifeCircle through setItems.
     */
    private void createAdapters() {
        Logger.log("");
        if (searchType.equals("channel_and_category")) {
            channelAdapter = new ChannelAdapter(getAppContext(), channels);
            categoryAdapter = new CategoryAdapter(getAppContext(), null);
        } else if (searchType.equals("scene")) {
            sceneAdapter = new SceneListAdapter(this,
                    getAppContext(), scenes);
        } else if (searchType.equals("area_and_lifecicle")) {
            areaAdapter = new AreaAdapter(getAppContext(), areas);
            lifeCircleAdapter = new LifeCircleAdapter(getAppContext(),
                    null);
        }
        Logger.log("");
    }

    /**
     * The category column is always refilled with the channel's categories. A row is checked only
     * when channelId equals the remembered selectedChannelId. It then uses the given category id,
     * or the remembered one if the given id is null, and an unmatched id checks row 0.
     */
    protected void selectCategory(ListView listView, String channelId,
                                  String selectedCategoryId) {
        ArrayList<CategoryScene.SearchCategory> categories = getCategories(channelId);
        categoryAdapter.setItems(categories);
        if (channelId.equals(this.selectedChannelId)) {
            if (selectedCategoryId != null) {
                int index = indexOfCategory(categories, selectedCategoryId);
                listView.smoothScrollToPosition(index);
                listView.setItemChecked(index, true);
            } else {
                int index = indexOfCategory(categories,
                        this.selectedCategoryId);
                listView.smoothScrollToPosition(index);
                listView.setItemChecked(index, true);
            }
        } else {
            // For a channel other than the remembered one, position -1 is passed instead of any
            // row index of the new list.
            listView.setItemChecked(-1, true);
        }
    }

    /**
     * The life-circle column is always refilled for the area. A row is checked only when areaId
     * equals selectedAreaId, using the given id or, if it is null, the remembered one. For any
     * other area, position -1 is passed instead of a row index.
     */
    protected void selectLifeCircle(ListView listView, String areaId,
                                    String selectedLifeCircleId) {
        ArrayList<CategoryScene.SearchLifeCircle> lifeCircles = getLifeCircles(areaId);
        lifeCircleAdapter.setItems(lifeCircles);
        if (areaId.equals(this.selectedAreaId)) {
            if (selectedLifeCircleId != null) {
                int index = indexOfLifeCircle(lifeCircles,
                        selectedLifeCircleId);
                listView.smoothScrollToPosition(index);
                listView.setItemChecked(index, true);
            } else {
                int index = indexOfLifeCircle(lifeCircles,
                        this.selectedLifeCircleId);
                listView.smoothScrollToPosition(index);
                listView.setItemChecked(index, true);
            }
        } else {
            listView.setItemChecked(-1, true);
        }
    }

    /**
     * 频道适配器
     */
    class ChannelAdapter extends BaseListAdapter2<ChannelAdapter.ChannelViewHolder> {
        /**
         * Lists channel names in the first column, one row per channel in the list it is given.
         */
        public ChannelAdapter(Context context,
                              List<CategoryScene.SearchChannel> channels) {
            super(context, channels);
        }

        @Override
        public View createItemView(int position) {
            // The row is inflated with no parent view; the adapter base class handles reuse
            // through createViewHolder and bindViewHolder.
            View itemView = getInflater().inflate(
                    R.layout.layout_search_popup_channel_item, null);
            return itemView;
        }

        @Override
        public ChannelViewHolder createViewHolder(int position, View itemView) {
            return new ChannelViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(ChannelViewHolder holder, int position) {
            // The bound channel is stored on the holder next to its label, so a row view carries
            // the channel it shows.
            CategoryScene.SearchChannel searchChannel = holder.channel = (CategoryScene.SearchChannel)
                    getItem(position);
            holder.label.setText(searchChannel.name);
        }

        public class ChannelViewHolder {
            CategoryScene.SearchChannel channel;
            TextView label;

            public ChannelViewHolder(View itemView) {
                label = (TextView) itemView.findViewById(R.id.txtv);
            }
        }
    }

    class CategoryAdapter extends BaseListAdapter2<CategoryAdapter.CategoryViewHolder> {

        /**
         * Category names for the second column. It is built with null items, and selectCategory
         * sets the list for the checked channel.
         */
        public CategoryAdapter(Context context,
                               List<CategoryScene.SearchCategory> categories) {
            super(context, categories);
        }

        @Override
        public View createItemView(int position) {
            View itemView = getInflater().inflate(
                    R.layout.layout_search_popup_category_item, null);
            return itemView;
        }

        @Override
        public CategoryViewHolder createViewHolder(int position, View itemView) {
            return new CategoryViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(CategoryViewHolder holder, int position) {
            // The bound category is stored on the holder and its name shown, including a
            // "全部"-prefixed name made by addAllOptions.
            CategoryScene.SearchCategory searchCategory = holder.category = (CategoryScene.SearchCategory)
                    getItem(position);
            holder.label.setText(searchCategory.name);
        }

        public class CategoryViewHolder {
            CategoryScene.SearchCategory category;
            TextView label;

            public CategoryViewHolder(View itemView) {
                label = (TextView) itemView.findViewById(R.id.txtv);
            }
        }

    }

    class LifeCircleAdapter extends BaseListAdapter2<LifeCircleAdapter.LifeCircleViewHolder> {

        /**
         * Life-circle names for the second column. It uses the category row layout, so both
         * second-column modes look the same.
         */
        public LifeCircleAdapter(Context context,
                                 List<CategoryScene.SearchLifeCircle> lifeCircles) {
            super(context, lifeCircles);
        }

        @Override
        public View createItemView(int position) {
            View itemView = getInflater().inflate(
                    R.layout.layout_search_popup_category_item, null);
            return itemView;
        }

        @Override
        public LifeCircleViewHolder createViewHolder(int position,
                                                     View itemView) {
            return new LifeCircleViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(LifeCircleViewHolder holder, int position) {
            // The bound life circle is stored on the holder. Added entries such as "全部" are shown
            // like any other row.
            CategoryScene.SearchLifeCircle searchLifeCircle = holder.lifeCircle = (CategoryScene.SearchLifeCircle)
                    getItem(position);
            holder.label.setText(searchLifeCircle.name);
        }

        public class LifeCircleViewHolder {
            CategoryScene.SearchLifeCircle lifeCircle;
            TextView label;

            public LifeCircleViewHolder(View itemView) {
                label = (TextView) itemView.findViewById(R.id.txtv);
            }
        }

    }

    class AreaAdapter extends BaseListAdapter2<AreaAdapter.AreaViewHolder> {

        /**
         * Area names for the first column. It uses the channel row layout, and the whole-city
         * entry added by addAllOptions is row 0.
         */
        public AreaAdapter(Context context, List<CategoryScene.SearchArea> areas) {
            super(context, areas);
        }

        @Override
        public View createItemView(int position) {
            View itemView = getInflater().inflate(
                    R.layout.layout_search_popup_channel_item, null);
            return itemView;
        }

        @Override
        public AreaViewHolder createViewHolder(int position, View itemView) {
            return new AreaViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(AreaViewHolder holder, int position) {
            // The bound area is stored on the holder along with the label showing its name.
            CategoryScene.SearchArea searchArea = holder.area = (CategoryScene.SearchArea) getItem(position);
            holder.label.setText(searchArea.name);
        }

        public class AreaViewHolder {
            CategoryScene.SearchArea area;
            TextView label;

            public AreaViewHolder(View itemView) {
                label = (TextView) itemView.findViewById(R.id.txtv);
            }
        }

    }
}
