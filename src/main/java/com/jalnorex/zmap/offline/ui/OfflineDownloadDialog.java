/*
 * Builds, entirely in code, a modal Android dialog for starting an offline tile download. The user
 * picks a zoom-level range, and the area is a rectangle whose corners are passed in. The
 * constructor stores the corner arrays, map type, cache mode and the source's zoom limits. show2
 * builds the view tree, writes the corners into read-only boxes and shows the dialog, so it must
 * run before any click, because onClick and startDownload use the widgets and dialog it creates.
 * The start button runs startDownload, which checks the input in a fixed order, puts the corners
 * in order, builds a TileDownloader and then either refuses or asks for confirmation based on its
 * tile count.
 */
package com.jalnorex.zmap.offline.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorex.zmap.map.wms.WmsSource;

import java.math.BigDecimal;

import unnamed.DownloadStartListener;
import unnamed.TileDownloader;

/**
 * Serves as the click listener for both of its own buttons and tells them apart by the view IDs
 * assigned below.
 */
public class OfflineDownloadDialog implements View.OnClickListener {

    //标识
    @IdRes
    private static final int ID_MAX_LEVEL_LABEL = 0x1c9c381;
    @IdRes
    private static final int ID_MIN_LEVEL_LABEL = 0x1c9c382;
    @IdRes
    private static final int ID_LEFT_TOP_X_INPUT = 0x1c9c383;
    @IdRes
    private static final int ID_LEFT_TOP_Y_INPUT = 0x1c9c384;
    @IdRes
    private static final int ID_RIGHT_BOTTOM_X_INPUT = 0x1c9c385;
    @IdRes
    private static final int ID_RIGHT_BOTTOM_Y_INPUT = 0x1c9c386;

    /**
     * The button IDs must be compile-time constants, hence static final, because onClick uses them
     * as switch case labels, and the two must differ from each other.
     */
    @IdRes
    private static final int ID_START_BUTTON = 0x1c9c38d;
    @IdRes
    private static final int ID_CLOSE_BUTTON = 0x1c9c38f;

    /**
     * The same context is used for every view, toast and nested dialog this class creates.
     */
    private Context context;
    /**
     * Stays null until show2 runs, so the close button and getDialog depend on show2 having been
     * called.
     */
    private AlertDialog dialog;
    //左上角经纬度
    private double[] leftTopCoords;
    //右下角经纬度
    private double[] rightBottomCoords;
    //地图最小级数
    private int minLevel;
    //地图最大级数
    private int maxLevel;

    /**
     * Not read here except to be passed unchanged into the TileDownloader constructor.
     */
    private int mapType;

    /**
     * Like mapType, only passed through to TileDownloader.
     */
    private int cacheMode;


    /**
     * Replaced by a new task each time startDownload passes validation, and null before the first
     * such pass.
     */
    public TileDownloader downloadTask;

    /**
     * Supplies the zoom limits in the constructor and is handed to every TileDownloader built
     * here.
     */
    private WmsSource source;

    /**
     * 控件
     */
    private EditText maxLevelInput;
    /**
     * All widget fields are null until show2 creates them, and a second show2 call replaces them
     * with new views.
     */
    private EditText minLevelInput;
    private EditText leftTopXInput;
    private EditText leftTopYInput;
    private EditText rightBottomXInput;
    private EditText rightBottomYInput;

    private TextView maxLevelLabel;
    private TextView minLevelLabel;
    private TextView leftTopLabel;
    private TextView rightBottomLabel;

    private Button startButton;
    private Button closeButton;

    private LinearLayout maxLevelRow;
    private LinearLayout minLevelRow;
    private LinearLayout leftTopRow;
    private LinearLayout rightBottomRow;
    private LinearLayout buttonRow;

    /**
     * 图片最大下载数
     */
    private final int MAX_TILE_COUNT = 20000;

    /**
     * Static accessor that takes the instance as an argument and returns the context given to the
     * constructor.
     */
    public static Context getContext(OfflineDownloadDialog offlineDownloadDialog) {
        return offlineDownloadDialog.context;
    }

    /**
     * Returns null if show2 has not yet been called on that instance.
     */
    public static AlertDialog getDialog(OfflineDownloadDialog offlineDownloadDialog) {
        return offlineDownloadDialog.dialog;
    }

    /**
     * The zoom limits are read from the source once, here. The hints, the range check and the
     * range toast all use these stored values. The corner arrays are kept by reference and read
     * only when show2 runs.
     */
    public OfflineDownloadDialog(Context context,WmsSource source,double[] leftTopCoords,double[] rightBottomCoords,int mapType,int cacheMode) {
        this.context = context;
        this.leftTopCoords = leftTopCoords;
        this.rightBottomCoords = rightBottomCoords;
        this.mapType = mapType;
        this.cacheMode = cacheMode;
        this.source = source;
        this.minLevel = source.getMinZoom();
        this.maxLevel = source.getMaxZoom();
    }

    /**
     * Each call builds a new dialog and a fresh set of widgets, then shows it and returns it.
     */
    public AlertDialog show2() {
        dialog = new AlertDialog.Builder(context).create();

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //间距为30dp
        final int space = dp2px(context,30);

        //布局

        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(layoutParams1);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titlePane = new LinearLayout(context);
        titlePane.setLayoutParams(layoutParams2);
        titlePane.setOrientation(LinearLayout.HORIZONTAL);
        titlePane.setBackgroundColor(Color.rgb(0x04,0xa5,0xf3));

        TextView titleView = new TextView(context);
        titleView.setLayoutParams(layoutParams4);
        titleView.setText("离线地图下载");
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout titleButtonBox = new LinearLayout(context);
        titleButtonBox.setLayoutParams(layoutParams1);
        titleButtonBox.setOrientation(LinearLayout.HORIZONTAL);
        titleButtonBox.setGravity(Gravity.RIGHT);
        titleButtonBox.setBackgroundColor(Color.rgb(0x04,0xa5,0xf3));

        // The close button's width of 120 is in raw pixels and is not passed through dp2px, unlike
        // the row margins.
        LinearLayout.LayoutParams layoutParamsClose = new LinearLayout.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton = new Button(context);
        closeButton.setLayoutParams(layoutParamsClose);
        closeButton.setText("X");
        closeButton.setTextColor(Color.BLACK);
        closeButton.setId(ID_CLOSE_BUTTON);
        // A click on the X reaches onClick, which matches ID_CLOSE_BUTTON and dismisses the
        // dialog.
        closeButton.setOnClickListener(this);

        titleButtonBox.addView(closeButton);

        titlePane.addView(titleView);
        titlePane.addView(titleButtonBox);


        //起始级数栏
        minLevelRow = new LinearLayout(context);
        minLevelRow.setLayoutParams(layoutParams4);
        minLevelRow.setOrientation(LinearLayout.HORIZONTAL);
        //标签
        LinearLayout.LayoutParams spaceA = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceA.setMargins(10,space,0,0);
        minLevelLabel = new TextView(context);
        minLevelLabel.setText("输入地图最小级数：");
        minLevelLabel.setTextSize(16);
        minLevelLabel.setId(ID_MIN_LEVEL_LABEL);
        minLevelLabel.setLayoutParams(spaceA);
        //输入框
        LinearLayout.LayoutParams spaceB = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceB.setMargins(0,space,0,0);
        minLevelInput = new EditText(context);
        // The hint shows the source's zoom range. For example, a source reporting 3 and 18 shows
        // "级数为3-18".
        minLevelInput.setHint("级数为"+minLevel+"-"+maxLevel);
        // The number input type brings up a digit keyboard, but the box can still be left empty,
        // which startDownload checks first.
        minLevelInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        minLevelInput.setTextSize(16);
        minLevelInput.setLayoutParams(spaceB);
        //添加至布局中
        minLevelRow.addView(minLevelLabel);
        minLevelRow.addView(minLevelInput);

        //结束级数栏
        maxLevelRow = new LinearLayout(context);
        maxLevelRow.setLayoutParams(layoutParams4);
        maxLevelRow.setOrientation(LinearLayout.HORIZONTAL);
        //标签
        LinearLayout.LayoutParams spaceC = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceC.setMargins(10,space,0,0);
        maxLevelLabel = new TextView(context);
        maxLevelLabel.setText("输入地图最大级数：");
        maxLevelLabel.setTextSize(16);
        maxLevelLabel.setId(ID_MAX_LEVEL_LABEL);
        maxLevelLabel.setLayoutParams(spaceC);
        //输入框
        LinearLayout.LayoutParams spaceD = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceD.setMargins(0,space,0,0);
        maxLevelInput = new EditText(context);
        maxLevelInput.setHint("级数为"+minLevel+"-"+maxLevel);
        maxLevelInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxLevelInput.setTextSize(16);
        maxLevelInput.setLayoutParams(spaceD);
        //添加至布局中
        maxLevelRow.addView(maxLevelLabel);
        maxLevelRow.addView(maxLevelInput);

        //左上角坐标栏
        leftTopRow = new LinearLayout(context);
        // This row gets its own MATCH_PARENT by WRAP_CONTENT params, the same dimensions as the
        // layoutParams2 used by the right-bottom row.
        LinearLayout.LayoutParams layoutParamsLeftTopRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTopRow.setLayoutParams(layoutParamsLeftTopRow);
        leftTopRow.setOrientation(LinearLayout.HORIZONTAL);
        //标签
        LinearLayout.LayoutParams spaceE = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceE.setMargins(10,space,0,0);
        leftTopLabel = new TextView(context);
        leftTopLabel.setText("左上角点坐标：");
        leftTopLabel.setTextSize(13);
        leftTopLabel.setLayoutParams(spaceE);
        //输入框
        LinearLayout.LayoutParams spaceF = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceF.setMargins(0,space,0,0);
        leftTopXInput = new EditText(context);
        leftTopXInput.setId(ID_LEFT_TOP_X_INPUT);
        leftTopXInput.setHint("输入X值");
        // The coordinate boxes are disabled, so their text can only be what show2 writes from the
        // constructor's corner arrays.
        leftTopXInput.setEnabled(false);
        leftTopXInput.setTextSize(13);
        leftTopXInput.setLayoutParams(spaceF);
        //输入框
        LinearLayout.LayoutParams spaceG = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The Y box sits 8dp to the right of the X box, while the top margin matches the other
        // rows.
        spaceG.setMargins(dp2px(context,8),space,0,0);
        leftTopYInput = new EditText(context);
        leftTopYInput.setId(ID_LEFT_TOP_Y_INPUT);
        leftTopYInput.setHint("输入Y值");
        leftTopYInput.setEnabled(false);
        leftTopYInput.setTextSize(13);
        leftTopYInput.setLayoutParams(spaceG);
        //添加至布局中
        leftTopRow.addView(leftTopLabel);
        leftTopRow.addView(leftTopXInput);
        leftTopRow.addView(leftTopYInput);

        //右下角坐标栏
        rightBottomRow = new LinearLayout(context);
        rightBottomRow.setLayoutParams(layoutParams2);
        rightBottomRow.setOrientation(LinearLayout.HORIZONTAL);
        //标签
        LinearLayout.LayoutParams spaceH = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceH.setMargins(10,space,0,0);
        rightBottomLabel = new TextView(context);
        rightBottomLabel.setText("右下角点坐标：");
        rightBottomLabel.setTextSize(13);
        rightBottomLabel.setLayoutParams(spaceH);
        //输入框
        LinearLayout.LayoutParams spaceI = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceI.setMargins(0,space,0,0);
        rightBottomXInput = new EditText(context);
        rightBottomXInput.setId(ID_RIGHT_BOTTOM_X_INPUT);
        rightBottomXInput.setHint("输入X值");
        rightBottomXInput.setEnabled(false);
        rightBottomXInput.setTextSize(13);
        rightBottomXInput.setLayoutParams(spaceI);
        //输入框
        LinearLayout.LayoutParams spaceJ = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceJ.setMargins(dp2px(context,8),space,0,0);
        rightBottomYInput = new EditText(context);
        rightBottomYInput.setId(ID_RIGHT_BOTTOM_Y_INPUT);
        rightBottomYInput.setHint("输入Y值");
        rightBottomYInput.setEnabled(false);
        rightBottomYInput.setTextSize(13);
        rightBottomYInput.setLayoutParams(spaceJ);
        //添加至布局中
        rightBottomRow.addView(rightBottomLabel);
        rightBottomRow.addView(rightBottomXInput);
        rightBottomRow.addView(rightBottomYInput);

        //按钮
        buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(layoutParams2);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        //按钮
        LinearLayout.LayoutParams spaceK = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The start button fills the row's width, with 10 pixel side margins.
        spaceK.setMargins(10,space,10,0);
        startButton = new Button(context);
        startButton.setText("开始离线缓存");
        startButton.setTextColor(Color.BLACK);
        startButton.setId(ID_START_BUTTON);
        startButton.setLayoutParams(spaceK);
        startButton.setOnClickListener(this);

        buttonRow.addView(startButton);

        // The order of these addView calls sets the top-to-bottom order of the rows.
        root.addView(titlePane);
        root.addView(minLevelRow);
        root.addView(maxLevelRow);
        root.addView(leftTopRow);
        root.addView(rightBottomRow);
        root.addView(buttonRow);

        dialog.setView(root);

        // Back presses and outside touches do not close the dialog, so the X button and the
        // refusal or confirmation paths are the only ways the user acts on it.
        dialog.setCancelable(false);

        //将坐标输出到输入框
        double leftTopXFormat = new BigDecimal(leftTopCoords[0]).setScale(8,BigDecimal.ROUND_HALF_UP).doubleValue();
        double leftTopYFormat = new BigDecimal(leftTopCoords[1]).setScale(8,BigDecimal.ROUND_HALF_UP).doubleValue();
        double rightBottomXFormat = new BigDecimal(rightBottomCoords[0]).setScale(8,BigDecimal.ROUND_HALF_UP).doubleValue();
        double rightBottomYFormat = new BigDecimal(rightBottomCoords[1]).setScale(8,BigDecimal.ROUND_HALF_UP).doubleValue();

        leftTopXInput.setText(String.valueOf(leftTopXFormat));
        leftTopYInput.setText(String.valueOf(leftTopYFormat));
        rightBottomXInput.setText(String.valueOf(rightBottomXFormat));
        rightBottomYInput.setText(String.valueOf(rightBottomYFormat));

        // Shown only after setView, so the dialog appears with its full layout.
        dialog.show();

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Any other view ID falls through the switch and is ignored.
        switch (v.getId()){
            case ID_START_BUTTON:
                //确认并开始下载
                startDownload();
                break;
            case ID_CLOSE_BUTTON:
                //取消
                dialog.dismiss();
                break;
        }
    }

    /**
     * 校验输入参数，确认后开始下载
     */
    private void startDownload(){
        //获取输入的参数
        String startLevel = minLevelInput.getText().toString();
        // Every value is read back as text, including the coordinates show2 wrote, and parsed only
        // after the checks below pass.
        String endLevel = maxLevelInput.getText().toString();
        String leftTopXPosition = leftTopXInput.getText().toString();
        String leftTopYPosition = leftTopYInput.getText().toString();
        String rightBottomXPosition = rightBottomXInput.getText().toString();
        String rightBottomYPosition = rightBottomYInput.getText().toString();

        //对输入的参数开始判断并处理
        //级数不为空
        if(startLevel.equals("") || startLevel == null || endLevel.equals("") || endLevel == null){
            Toast.makeText(context,"级数不能为空",Toast.LENGTH_SHORT).show();
        } else {
            //级数在级数范围内
            if(!((parseLevel(startLevel) >= minLevel && parseLevel(startLevel) <= maxLevel) && (parseLevel(endLevel) >= minLevel && parseLevel(endLevel) <= maxLevel))){
                Toast.makeText(context,"级数仅能为"+minLevel+"-"+maxLevel,Toast.LENGTH_SHORT).show();
            } else {
                //起始级数小于结束级数
                if (Integer.parseInt(startLevel) > Integer.parseInt(endLevel)){
                    Toast.makeText(context,"最小级数应小于最大级数",Toast.LENGTH_SHORT).show();
                } else {
                    //左上角点非空
                    if(leftTopXPosition.equals("") || leftTopXPosition == null || leftTopYPosition.equals("") || leftTopYPosition == null){
                        Toast.makeText(context,"左上角点不能为空",Toast.LENGTH_SHORT).show();
                    } else {
                        //右下角点不为0
                        if (rightBottomXPosition.equals("0.0") || rightBottomXPosition == null || rightBottomYPosition.equals("0.0") || rightBottomYPosition == null){
                            Toast.makeText(context,"请先完成地图选点",Toast.LENGTH_SHORT).show();
                        } else {
                            //左上角点不为0
                            if(leftTopXPosition.equals("0.0") || leftTopXPosition == null || leftTopYPosition.equals("0.0") || leftTopYPosition == null){
                                Toast.makeText(context,"请先完成地图选点",Toast.LENGTH_SHORT).show();
                            } else {
                                //右下角点不为0
                                if (rightBottomXPosition.equals("0") || rightBottomXPosition == null || rightBottomYPosition.equals("0") || rightBottomYPosition == null){
                                    Toast.makeText(context,"右下角点不能为空",Toast.LENGTH_SHORT).show();
                                } else {
                                    //解析输入的两点坐标
                                    double[] sourceLeftTop = new double[2];
                                    double[] sourceRightBottom = new double[2];
                                    int[] level = new int[2];
                                    //转换左上角坐标
                                    sourceLeftTop[0] = Double.parseDouble(leftTopXPosition);
                                    sourceLeftTop[1] = Double.parseDouble(leftTopYPosition);
                                    //转换右下角坐标
                                    sourceRightBottom[0] = Double.parseDouble(rightBottomXPosition);
                                    sourceRightBottom[1] = Double.parseDouble(rightBottomYPosition);

                                    //校准点
                                    if(sourceLeftTop[0]>sourceRightBottom[0]){
                                        double temp = sourceLeftTop[0];
                                        sourceLeftTop[0] = sourceRightBottom[0];
                                        sourceRightBottom[0] = temp;
                                    }

                                    if(sourceLeftTop[1]<sourceRightBottom[1]){
                                        double temp = sourceLeftTop[1];
                                        sourceLeftTop[1] = sourceRightBottom[1];
                                        sourceRightBottom[1] = temp;
                                    }

                                    //转换级数
                                    level[0] = Integer.parseInt(startLevel);
                                    level[1] = Integer.parseInt(endLevel);

                                    //创建下载任务

                                    downloadTask = new TileDownloader(context, source, mapType, cacheMode, sourceLeftTop, sourceRightBottom, level);

                                    int tileCount = downloadTask.totalTiles;

                                    AlertDialog.Builder downloadAcceptDialog = new AlertDialog.Builder(context);

                                    // The limit is exclusive, so exactly 20000 tiles is allowed
                                    // and 20001 is refused. The refusal dialog has no listener, so
                                    // nothing is started.
                                    if(tileCount>MAX_TILE_COUNT){
                                        downloadAcceptDialog.setTitle("重要提示！");
                                        downloadAcceptDialog.setMessage("当前选择的地图范围和级数对应"+tileCount+"张图片，大于下载工具所能接受的最大下载量(" + MAX_TILE_COUNT + "张)," +
                                                "请缩小地图范围或地图级别，分批下载");
                                        downloadAcceptDialog.setPositiveButton("好的",null);
                                        downloadAcceptDialog.create().show();
                                    } else {
                                        downloadAcceptDialog.setTitle("重要提示！");
                                        downloadAcceptDialog.setMessage("当前选择的地图和级数对应"+tileCount+"张图片，点击确定进行下载（下载过的图片不会再次下载）");
                                        // Only this branch attaches a positive-button listener,
                                        // and it passes this instance, whose downloadTask now
                                        // holds the task just built.
                                        downloadAcceptDialog.setPositiveButton("确定", new DownloadStartListener(this));
                                        downloadAcceptDialog.setNegativeButton("取消",null);
                                        downloadAcceptDialog.create().show();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps any text Integer.parseInt rejects, such as letters or values beyond int range, to
     * Integer.MIN_VALUE. That value is below any zoom level, so the caller's range check fails.
     */
    private static int parseLevel(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        // Multiplies by screen density, and the added 0.5 before the int cast rounds positive
        // results to the nearest pixel. For example, 30dp at density 2.75 gives 82.5 plus 0.5,
        // which is 83.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, float pxVal) {
        // Inverse of dp2px with the same rounding. For example, 83px at density 2.75 gives about
        // 30.18 plus 0.5, which truncates to 30.
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
