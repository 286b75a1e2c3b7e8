// Stands in for the app module's DataBinderMapperImpl that the data-binding compiler generates:
// maps the three data-binding layouts to their *BindingImpl classes.
package com.galdenor.aiminers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galdenor.aiminers.databinding.ActivityEthEstimateBindingImpl;
import com.galdenor.aiminers.databinding.EthUpgradePlanActivityBindingImpl;
import com.galdenor.aiminers.databinding.EthUpgradePlanGetwayActivityBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYETHESTIMATE = 1;

  private static final int LAYOUT_ETHUPGRADEPLANACTIVITY = 2;

  private static final int LAYOUT_ETHUPGRADEPLANGETWAYACTIVITY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eth_estimate, LAYOUT_ACTIVITYETHESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eth_upgrade_plan_activity, LAYOUT_ETHUPGRADEPLANACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eth_upgrade_plan_getway_activity, LAYOUT_ETHUPGRADEPLANGETWAYACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYETHESTIMATE: {
          if ("layout/activity_eth_estimate_0".equals(tag)) {
            return new ActivityEthEstimateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eth_estimate is invalid. Received: " + tag);
        }
        case LAYOUT_ETHUPGRADEPLANACTIVITY: {
          if ("layout/eth_upgrade_plan_activity_0".equals(tag)) {
            return new EthUpgradePlanActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eth_upgrade_plan_activity is invalid. Received: " + tag);
        }
        case LAYOUT_ETHUPGRADEPLANGETWAYACTIVITY: {
          if ("layout/eth_upgrade_plan_getway_activity_0".equals(tag)) {
            return new EthUpgradePlanGetwayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eth_upgrade_plan_getway_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // no <merge> data-binding layouts
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_eth_estimate_0", R.layout.activity_eth_estimate);
      sKeys.put("layout/eth_upgrade_plan_activity_0", R.layout.eth_upgrade_plan_activity);
      sKeys.put("layout/eth_upgrade_plan_getway_activity_0", R.layout.eth_upgrade_plan_getway_activity);
    }
  }
}
