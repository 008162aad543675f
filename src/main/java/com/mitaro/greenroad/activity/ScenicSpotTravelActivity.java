/*
 * Hosts a scenic-area screen whose top dropdown offers three entries: bicycle rental (0), electric
 * cart (1) and parking payment (2). Choosing an entry stores its index in selectedIndex. For
 * entries 0 and 1 it sets an entry-type code on the RentByMapFragment, and for entry 2 it swaps a
 * CarMap2Fragment into the frame container. selectedIndex is shared state that the share button,
 * the call event, the permission callback and back handling all read. A CallTel event opens a
 * confirm dialog that requests CALL_PHONE with code 180, and the annotated grant and deny methods
 * answer that request.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.fragment.BoatTicketFragment;
import com.mitaro.greenroad.fragment.CarMap2Fragment;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.view.TopMenuView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownListView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownMenuItem;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalnorex.greenwayguide.domain.fragment.RentByMapFragment;
import com.jalnorex.greenwayguide.event.MyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景区游
 */

public class ScenicSpotTravelActivity extends BaseActivity {
    @BindView(R.id.top_menu)
    TopMenuView vTopMenu;
    @BindView(R.id.mask)
    View vMask;
    @BindView(R.id.dropdownLabel)
    DropdownListView vDropdownLabel;

    /**
     * The fragment showFragment last put on screen in R.id.frameLayout; it is null until the first
     * showFragment call, so that call hides nothing.
     */
    private Fragment currentFragment;
    private RentByMapFragment rentByMapFragment;
    private CarMap2Fragment carMapFragment ;
    private BoatTicketFragment boatTicketFragment;

    /**
     * Index of the chosen dropdown item, 0 to 2 as built in initViews. It starts at 0, so before
     * any choice the call dialog and permission callback use the rental number.
     */
    private int selectedIndex = 0;
    boolean initialized = false;
    final String rentLabel = "租自行车";
    final String electricLabel = "乘电瓶车";
    final String parkingLabel = "停车缴费";
    /**
     * Starts as rentLabel; selectTab changes it only for indices 1 and 2, so choosing index 0
     * later does not set it back.
     */
    String currentLabel = rentLabel;
    /**
     * Set true the first time index 2 is chosen; nothing in this class sets it back to false.
     */
    boolean parkingSelected = false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_spot_travel;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {

        List<DropdownMenuItem> menuItems = new ArrayList<>();
        // Each item carries the index that onSelect copies into selectedIndex, so the order 0, 1,
        // 2 here must match the switch in selectTab and every index check in this class.
        final DropdownMenuItem item1 = new DropdownMenuItem(rentLabel, 0, rentLabel);
        final DropdownMenuItem item2 = new DropdownMenuItem(electricLabel, 1, electricLabel);
        final DropdownMenuItem item3 = new DropdownMenuItem(parkingLabel, 2, parkingLabel);
        menuItems.add(item1);
        menuItems.add(item2);
        menuItems.add(item3);
        vTopMenu.showMenu(menuItems, vDropdownLabel, vMask);

        //标题样式设置
        vTopMenu.backView.setImageResource(R.drawable.ic_menu);
        vTopMenu.setSelected(new TopMenuView.SelectListener() {
            @Override
            public void onSelect(DropdownMenuItem item) {
                // Example: picking the electric cart item gives index 1, so selectTab sets
                // currentLabel to electricLabel and the fragment then gets type "10". Index 0 sets
                // "11", and index 2 sets no type. labelForType maps these same codes back to
                // labels.
                selectedIndex = item.index;
                selectTab(selectedIndex);

                if (selectedIndex!=2){
                    if (selectedIndex == 0){
                        rentByMapFragment.setEntType("11");
                    }else if (selectedIndex == 1){
                        rentByMapFragment.setEntType("10");
                    }
                }
            }
        });

        vTopMenu.setMeunClick(new TopMenuView.MenuClickListener() {
            @Override
            public void onClick() {
                // Only a logged-in user reaches InputCarNum2Activity, which is opened with type 1
                // in its bundle.
                if(LoginChecker.getInstance().checkLogin(hostActivity)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    openActivityWithBundle(bundle, InputCarNum2Activity.class);
                }

            }
        });


        vTopMenu.setOnBack(new TopMenuView.BackListener() {
            @Override
            public void onBack() {
                goBack();
            }
        });

        vTopMenu.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share view acts only while the electric cart entry is selected; with index 0
                // or 2 a click does nothing.
                if(selectedIndex == 1){
                    openActivity(MyOrderActivity.class);
                }
            }
        });
    }

    @Override
    protected void initData() {


      // onSelect calls setEntType on this instance without a null check for indices 0 and 1, so it
      // is created here rather than on first selection.
      rentByMapFragment = new RentByMapFragment();

    }

    @Override
    protected void initListeners() {

    }




    /**
     * Creates each fragment lazily. Case 1 sets type "10" only on a newly created instance. Only
     * case 2 calls showFragment, so indices 0 and 1 never change what the frame shows. An index
     * outside 0 to 2 does nothing.
     */
    private void selectTab(int index){
        switch (index){
            case 0:
                if (rentByMapFragment == null)
                    rentByMapFragment = new RentByMapFragment();
                break;
            case 1:
                if (rentByMapFragment == null){
                    rentByMapFragment = new RentByMapFragment();
                    rentByMapFragment.setEntType("10");
                }
                currentLabel = electricLabel;
                break;
            case 2:
                if (carMapFragment == null){
                    carMapFragment = new CarMap2Fragment();
                }
                showFragment(carMapFragment);
                currentLabel = parkingLabel;
                parkingSelected = true;
                break;
        }

    }

    /**
     * Returns without a transaction when the fragment is already current, so choosing parking
     * twice does not hide and re-show it.
     */
    private void showFragment(Fragment fragment) {
        if(currentFragment != fragment){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment not yet added is attached under its class name as tag. One added before
            // takes the other branch and is not added twice. The first choice has none to hide.
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            if(!fragment.isAdded()){
                fragmentTransaction.add(R.id.frameLayout,fragment,fragment.getClass().getName()).commit();
            }else{
                fragmentTransaction.show(fragment).commit();
            }
            // Recorded only after the commit is queued, so the next call hides this fragment.
            currentFragment = fragment;
        }
    }

    private void goBack(){
        // done2 starts false and neither index check below changes it, so this method ends in
        // finish().
        boolean done2 = false;
        if ( selectedIndex == 0){
        }

        if (selectedIndex == 1){
        }

        if (done2 == false){
            finish();
        } else {
            if(((X5WebView) null).copyBackForwardList().getCurrentIndex() > 0) {
                ((X5WebView) null).goBackOrForward(-1);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallTelEvent(MyEvent.CallTel event) {
        String message = "";
        if (selectedIndex == 0) {
            message = "拨打：10000000001";
        } else if (selectedIndex == 1) {
            message = "拨打：10000000002";
        }

        new DialogUtils().showConfirmDialog(hostActivity, message, new OnValueChangedListener() {
            @Override
            public void onValueChanged(int which) {
                if (which == 1) {
                    com.yanzhenjie.permission.AndPermission.with(ScenicSpotTravelActivity.this)
                            .requestCode(180)
                            .permission(new String[]{android.Manifest.permission.CALL_PHONE})
                            .send();

                }
            }
        });
    }
    /**
     * Maps "10" to the electric label and "11" to the rental label, and returns null for any other
     * code. type must not be null, because equals is called on it.
     */
    private String labelForType(String type) {
        if (type.equals("10")) {
            return electricLabel;
        } else if (type.equals("11")) {
            return rentLabel;
        } else {
            return null;
        }
    }
    /**
     * False until the first onResume. That first resume skips the stay-timer reset, every later
     * resume resets it, and every onPause records an event.
     */
    boolean resumed = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            AnalyticsTracker.resetStayTimer();
        }
        resumed = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.recordEvent(hostActivity);
    }
    /**
     * Picks the number from selectedIndex at the moment permission is granted, not when the dialog
     * opened. Index 2 returns without calling. ACTION_CALL places the call directly, which is why
     * CALL_PHONE is requested first.
     */
    @com.yanzhenjie.permission.PermissionYes(180)
    private void getCallPhoneYes() {

        String number;
        if (selectedIndex == 0) {
            number = "10000000001";
        } else if (selectedIndex == 1) {
            number = "10000000002";
        } else {
            return;
        }
        Intent intent = new Intent();
        intent.setAction( Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);

    }

    @PermissionNo(180)
    private void getCallPhoneNo() {
        Toast.makeText(this, "获取拨号权限失败", Toast.LENGTH_SHORT).show();
    }
    /**
     * The back key runs goBack and returns false without calling super. Every other key returns
     * whatever the default handling returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

}
