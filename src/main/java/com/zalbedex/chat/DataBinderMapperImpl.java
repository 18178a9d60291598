/*
 * Data binding mapper that maps no layouts of its own: both binder lookups only enforce a tag
 * check and then return null, and the tag and BR-id lookups resolve only from the two static
 * tables below. collectDependencies hands the framework the other modules' mappers so their
 * layouts can be resolved there instead.
 */
package com.zalbedex.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids that require a tagged root view; it is created empty, so get returns 0 for any id
   * and the tag checks below do not fire unless entries are added.
   */
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added: the base adapters mapper and one for each
    // dependent module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentetix.aliyun.DataBinderMapperImpl());
    result.add(new com.fentetix.common.DataBinderMapperImpl());
    result.add(new com.fentetix.mod_tools.DataBinderMapperImpl());
    result.add(new com.fentetix.permission.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequirements.get(layoutId) > 0) {
      if (view.getTag() == null) {
       throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null for every layout, since this mapper binds none itself.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array yields null before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
       return null;
    }
    if (tagRequirements.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
       throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag missing from the lookup table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all"; any other id is absent from the SparseArray and
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
