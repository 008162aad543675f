/*
 * Static registry of live activities, filled and emptied by ActivityBase in onCreate and
 * onDestroy. It is used to finish every activity at once or to check whether one is open.
 */
package com.jalnorex.zcommon.activity;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<AppCompatActivity> m_ListActivity = new ArrayList<>();

    public static void AddActivity(AppCompatActivity activity)
    {
        m_ListActivity.add(activity);
    }

    public static void RemoveActivity(AppCompatActivity activity)
    {
        m_ListActivity.remove(activity);
    }

    public static void FinishAll()
    {
        for(AppCompatActivity activity : m_ListActivity)
        {
            if(!activity.isFinishing())
            {
                activity.finish();
            }
        }
    }

    public static boolean isActivityInStack(String activityName){
        for (int i = m_ListActivity.size() - 1; i >= 0; i--) {
            // Searches newest first and matches on a substring of the fully qualified class name,
            // so "Main" matches a.b.MainActivity.
            if(m_ListActivity.get(i).getClass().getName().contains(activityName)){
                return true;
            }
        }
        return false;
    }

}
