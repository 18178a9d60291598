/*
 * Shows the songs a scan found, each with a checkbox, plus a select-all box and a confirm button.
 * onCreate reads the list from the Intent and titles the page with its size. It then gives the
 * adapter that list together with a parallel list of Boolean check flags, all starting false.
 * selectedCount holds how many rows are checked, and updateSelectedCount prints it. The click
 * listeners receive this Activity with a code per control.
 */
package com.zalbedex.chat.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.zalbedex.chat.R;
import com.zalbedex.chat.adapter.ScanResultAdapter;
import com.zalbedex.chat.bean.MusicBean;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 本地音乐扫描结果页面。
 * 展示扫描到的所有歌曲列表，用户可勾选后确认。
 */
public class ScanResultActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;


    public ImageView backButton;
    public CheckBox selectAllBox;
    public TextView titleText;
    public TextView selectedCountText;
    public RecyclerView recyclerView;
    public Button confirmButton;

    // 扫描到的所有歌曲列表，从 Intent 的 "scan_result_list" 传入。
    public ArrayList<MusicBean> results;
    // 适配器：绑定到 RecyclerView 展示歌曲列表。
    public ScanResultAdapter adapter;
    // 记录当前已选中的歌曲数量。
    public int selectedCount = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        getIntent().getStringExtra("list_type");
        
        backButton = findViewById(R.id.back_button);
        selectAllBox = findViewById(R.id.select_all_checkbox);
        titleText = findViewById(R.id.title_text);
        selectedCountText = findViewById(R.id.selected_count);
        recyclerView = findViewById(R.id.result_recycler_view);
        confirmButton = findViewById(R.id.confirm_button);
        
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.init();
        ShowAdCommon.INSTANCE.showInteractionAd(this, "detailOpenInsert");
        
        // Get scan results from intent
        results = (ArrayList<MusicBean>) getIntent().getSerializableExtra("scan_result_list");
        // A missing extra becomes an empty list, so the title reads 0 songs and the adapter gets
        // no rows.
        if (results == null) {
            results = new ArrayList<>();
        }
        
        // Update title
        titleText.setText("扫描到" + results.size() + "首歌");
        
        // Setup selected count
        updateSelectedCount();
        
        // Setup recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScanResultAdapter();
        adapter.activity = this; // 设置Activity引用
        adapter.musicList = results;
        // 每首歌的勾选状态，初始均为未选中
        ArrayList<Boolean> selectedStates = new ArrayList<>();
        // checkedList must match musicList in length, with entry i holding row i's state: 12 songs
        // give 12 FALSE entries. Filling after assignment still reaches the adapter, since both
        // refer to one ArrayList.
        adapter.checkedList = selectedStates;
        selectedStates.clear();
        for (int i = 0; i < adapter.musicList.size(); i++) {
            selectedStates.add(Boolean.FALSE);
        }
        adapter.selectionListener = new AudioCropSelectionListener(this);
        recyclerView.setAdapter(adapter);
        
        // Initialize selected count
        selectedCount = 0;
        
        // Setup click listeners
        backButton.setOnClickListener(new ScanResultClickListener(this, 1));
        // Codes 0, 1 and 2 tell ScanResultClickListener whether the confirm, back or select-all
        // control was pressed.
        selectAllBox.setOnClickListener(new ScanResultClickListener(this, 2));

        // 确认按钮处理
        confirmButton.setOnClickListener(new ScanResultClickListener(this, 0));
    }

    /**
     * 更新已选歌曲数量，刷新底部计数文本。
     */
    public final void updateSelectedCount() {
        // With selectedCount at 3 the text reads 已选3个; selectedCount must be updated before this
        // is called.
        selectedCountText.setText("已选" + selectedCount + "个");
    }
}
