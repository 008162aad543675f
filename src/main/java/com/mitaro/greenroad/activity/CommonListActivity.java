/*
 * Hosts one fragment chosen by the "infotypeid" extra and gives the page a matching title.
 * initViews picks and adds the fragment, sets the title and records the type through
 * GreenRoadUtils.saveSearchHistory. initData wires the back button and shows the title, so it
 * needs the title that initViews chose. For unknown ids no fragment is added and the title comes
 * from the "infotypetitle" extra.
 */
package com.mitaro.greenroad.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.fragment.CarMap2Fragment;
import com.mitaro.greenroad.fragment.GreenBicycleFragment;
import com.mitaro.greenroad.fragment.GreenElectromobileFragment;
import com.mitaro.greenroad.fragment.GreenServiceFragment;
import com.mitaro.greenroad.util.GreenRoadUtils;

public class CommonListActivity extends BaseActivity {
  @BindView(R.id.back)
  RelativeLayout vBack;
  @BindView(R.id.header_title)
  TextView vHeaderTitle;
  @BindView(R.id.tv_skip)
  TextView vTvSkip;
  private int infoTypeId = 0;
  /**
   * This default is overwritten in initViews by the "infotypetitle" extra, which is null when the
   * extra is absent.
   */
  private String title = "停车场";
  private CarMap2Fragment carMapFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_list;
  }

  @Override
  protected void initViews() {
    infoTypeId = getIntent().getIntExtra("infotypeid", 0);
    title = getIntent().getStringExtra("infotypetitle");
    // Ids 1, 2, 3, 4 and 7 each add one fragment. Ids 4 and 7 share GreenServiceFragment and
    // differ only by setType (1 and 0).
    if (infoTypeId == 1) {
      carMapFragment = new CarMap2Fragment();
      title = "附近停车场";
      addFragment(carMapFragment);
    } else if (infoTypeId == 2) {
      GreenBicycleFragment bicycleFragment = new GreenBicycleFragment();
      bicycleFragment.setCurrentMode(0);
      title = "附近自行车站点";
      addFragment(bicycleFragment);
    } else if (infoTypeId == 3) {
      GreenElectromobileFragment electromobileFragment = new GreenElectromobileFragment();
      title = "站点乘车";
      addFragment(electromobileFragment);
    } else if (infoTypeId == 7) {
      GreenServiceFragment serviceFragment = new GreenServiceFragment();
      title = "附近的卫生间";
      serviceFragment.setType(0);
      addFragment(serviceFragment);
    } else if (infoTypeId == 4) {
      GreenServiceFragment serviceFragment = new GreenServiceFragment();
      title = "附近的驿站";
      serviceFragment.setType(1);
      addFragment(serviceFragment);
    }
    // Called for every id, but only 1, 2, 4 and 7 record anything.
    reportInfoType(infoTypeId);
  }

  /**
   * Maps the type id to a different code before saving: 4 gives "2", 7 gives "3", 1 gives "4" and
   * 2 gives "7". Id 3 and any other id save nothing.
   */
  private void reportInfoType(int infoTypeId) {
    if (infoTypeId == 4) {
      GreenRoadUtils.saveSearchHistory("2");
    } else if (infoTypeId == 7) {
      GreenRoadUtils.saveSearchHistory("3");
    } else if (infoTypeId == 1) {
      GreenRoadUtils.saveSearchHistory("4");
    } else if (infoTypeId == 2) {
      GreenRoadUtils.saveSearchHistory("7");
    }
  }

  @Override
  protected void initData() {
    vBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    vHeaderTitle.setText(title);
  }

  /**
   * commitAllowingStateLoss lets the commit go through even after state has been saved, but the
   * transaction can be lost if the activity is later restored.
   */
  private void addFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commitAllowingStateLoss();
  }

  @Override
  protected void initListeners() {
  }

  @Override
  protected String getPageName() {
    // Returns the chosen title, so the page name follows the same rules as the header.
    return title;
  }
}
