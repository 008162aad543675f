/*
 * Title bar with a back button, menu text, share view and dropdown list. bindMenu must run before
 * anything that touches the bar's child views. It inflates the bar layout, finds its children,
 * takes the caller's DropdownListView and mask, and wires their animations through
 * setupAnimations. MenuDropdownHandler is the callback the list uses: show swaps in the opened
 * list and shows the mask, and hide animates both out. When the mask's out-animation ends, the
 * list and mask are hidden unless another list was opened in the meantime. Back, menu and
 * selection events go to the listeners set by setOnBack, setMeunClick and setSelected.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownButton;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownListView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownMenuItem;

import java.util.ArrayList;
import java.util.List;

public class TopMenuView extends RelativeLayout{

	public interface BackListener{
		public void onBack();
	}
	public BackListener backListener;
	public void setOnBack(BackListener listener) {
		this.backListener = listener;
	}
	
	public interface SelectListener{
		public void onSelect(DropdownMenuItem Item);
	}
	private SelectListener selectListener;
	
	public interface MenuClickListener{
		public void onClick();
	}
	
	DropdownButton dropdownButton;
	private Animation inAnimation;
	private Animation outAnimation;
	private Animation maskOutAnimation;
	/**
	 * Overlay shown behind an open list; tapping it closes the list through the handler.
	 */
	View maskView;
	/**
	 * 标题栏的下拉框菜单
	 */
	private DropdownListView currentList;
	public View shareView;
	DropdownListView dropdownListView;
	private TextView menuText;//标题栏菜单文字
	public ImageView backView;
	
	public TopMenuView(Context context) {
		super(context);
	}

	public TopMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Replaced by a new list in bindMenu, so items from an earlier bind are dropped before the new
	 * ones are added.
	 */
	private List<DropdownMenuItem> menuItems = new ArrayList<>();

	/**
	 * Created along with the view, so it already exists when bindMenu hands it to the list.
	 */
	private MenuDropdownHandler dropdownHandler = new MenuDropdownHandler();// 标题栏下拉框事件
	public void bindMenu(List<DropdownMenuItem> items, DropdownListView dropdownListView, View mask, int titleId) {
		// Inflated with no parent, so its layout params come from the code below.
		RelativeLayout view = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.common_top_menu_view, null);
		// Width comes from the screen_width value stored through PreferenceHelper, and the params
		// carry a weight of 1.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PreferenceHelper.getInstance().getInt("screen_width"),LayoutParams.MATCH_PARENT,1);
		view.setLayoutParams(params);
		// Each call adds another bar layout as a child of this view.
		addView(view);
		this.dropdownButton = (DropdownButton)view.findViewById(R.id.chooseLabel);
		this.menuText = (TextView)view.findViewById(R.id.tv_menu);
		this.shareView = view.findViewById(R.id.share);
		this.backView = (ImageView)view.findViewById(R.id.iv_back);
		menuItems = new ArrayList<DropdownMenuItem>();
		this.dropdownListView = dropdownListView;
		maskView = mask;
		// Must come after maskView and dropdownListView are assigned, since setupAnimations uses
		// both.
		setupAnimations(items, titleId);
		view.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (backListener != null) {
					backListener.onBack();
				}
			}
		});
		
		menuText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menuClickListener != null) {
					menuClickListener.onClick();
				}
			}
		});
	}
	/**
	 * 下拉框初始化
	 */
	private void setupAnimations(List<DropdownMenuItem> items, int titleId) {
		inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown_in);
		outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown_out);
		maskOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown_mask_out);
		maskView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dropdownHandler.hide();
			}
		});
		
		// Starts in the closed state: button unchecked, list and mask gone, and any leftover
		// animations cleared.
		dropdownButton.setChecked(false);
		dropdownListView.setVisibility(View.GONE);
		maskView.setVisibility(View.GONE);
		dropdownListView.clearAnimation();
		maskView.clearAnimation();
		
		menuItems.addAll(items);
		// The list gets the items, the button and this bar's handler, so opening and closing go
		// through MenuDropdownHandler.
		dropdownListView.bind(menuItems, dropdownButton, dropdownHandler,titleId);
		// 当标题栏的蒙版被隐藏时，收起下拉框
		maskOutAnimation.setAnimationListener(new Animation.AnimationListener() {  
            @Override  
            public void onAnimationStart(Animation animation) {  
            }  
            @Override  
            public void onAnimationRepeat(Animation animation) {  
            }  
            @Override  
            public void onAnimationEnd(Animation animation) {  
                // currentList is null after hide, but non-null if show ran during the animation;
                // in that case the newly opened list and the mask stay visible.
                if (currentList == null) {
                	dropdownButton.setChecked(false);
                	dropdownListView.setVisibility(View.GONE);
                	maskView.setVisibility(View.GONE);  
                	dropdownListView.clearAnimation();
                	maskView.clearAnimation();
                	} 
                }
	            });
    }

	
	
	/**
	 * 标题栏下拉框事件控制
	 *
	 */
	private class MenuDropdownHandler implements DropdownListView.DropdownCallback{
		 @Override
		 public void show(DropdownListView newList)
		    {
			 	// Closes the list that was open before opening the new one, so this handler shows
			 	// one list at a time.
			 	if (currentList != null) {
			 		currentList.clearAnimation();
			 		currentList.startAnimation(outAnimation);
			 		currentList.setVisibility(View.GONE);
			 		currentList.button.setChecked(false);
			 		}
			 	currentList = newList;
			 	maskView.clearAnimation();
			 	maskView.setVisibility(View.VISIBLE);
			 	currentList.clearAnimation();
			 	currentList.startAnimation(inAnimation);
			 	currentList.setVisibility(View.VISIBLE);
			 	currentList.button.setChecked(true);
		    }

		    @Override
		    public void hide()
		    {
		        // Only animates when a list is open, and clears currentList either way. Setting
		        // the list GONE waits for the end of maskOutAnimation.
		        if (currentList != null)
		        {
		        	currentList.clearAnimation();
			 		currentList.startAnimation(outAnimation);
			 		currentList.button.setChecked(false);
			 		maskView.clearAnimation();
		            maskView.startAnimation(maskOutAnimation);
		        }
		        currentList = null;
		    }

		    @Override
		    public void onSelectionChanged(DropdownListView theList){
		    	if (selectListener != null) {
		    		// Passes on the list's selectedItem as it reads at the moment of the change.
		    		selectListener.onSelect(theList.selectedItem);//选择
				}  
		    }
	}
	

	
	 /**
	  * 菜单项目点击事件
	  */
	private MenuClickListener menuClickListener;
	public void setMeunClick(MenuClickListener listener) {
		this.menuClickListener = listener;
	}
	
	/**
	 * 设置菜单项目可见性
	 */
	public void setMenuVisibility(int visibility){
		// menuText is assigned in bindMenu, so this needs bindMenu to have run first.
		menuText.setVisibility(visibility);
	}
	
	public void showMenu(List<DropdownMenuItem> menuItems,DropdownListView dropdownListView, View bgView) {
		// Same as bindMenu with titleId 0, the value passed on to the list's bind.
		bindMenu(menuItems, dropdownListView, bgView, 0);
	}

	public void setSelected(SelectListener selectListener) {
		this.selectListener = selectListener;
	}
}
