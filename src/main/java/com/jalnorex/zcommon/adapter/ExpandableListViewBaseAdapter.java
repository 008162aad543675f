/*
 * Drives an ExpandableListView whose group and child rows are filled from key-value maps and carry
 * check boxes. It keeps the check state of every row in parallel flag lists and mirrors the
 * checked children into a list owned by the caller. The constructors store layout ids, key and
 * view-id pairs and the data, then initIsChecked sizes the flags from the group and child data, so
 * that data must keep its shape afterwards. getGroupView and getChildView inflate rows, bind the
 * maps and attach the two click listeners. Those listeners update the flags and the selected list,
 * then collapse and re-expand groups so the list redraws its rows from the flags.
 */
package com.jalnorex.zcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class ExpandableListViewBaseAdapter<T> extends BaseExpandableListAdapter {

    private Context m_Context;

    /**
     * One map per group; getGroupCount is its size, and getGroupView reads each map through the
     * group keys.
     */
    private List<? extends Map<String, ?>> m_listGroupData;

    private int m_iGroupLayout;

    /**
     * Keys into each group map, paired by index with m_arrGroupTo: the value under
     * m_arrGroupFrom[i] goes to the view with id m_arrGroupTo[i], so this array must be at least
     * as long as m_arrGroupTo.
     */
    private String[] m_arrGroupFrom;

    private int[] m_arrGroupTo;

    /**
     * One list of child maps per group, index-aligned with m_listGroupData; the inner sizes are
     * what getChildrenCount returns.
     */
    private List<? extends List<? extends Map<String, ?>>> m_listChildData;

    private int m_iChildLayout;

    private String[] m_arrChildFrom;

    private int[] m_arrChildTo;

    /**
     * Id of the check box in the group layout; getGroupView casts it to CheckBox, so the layout
     * must contain it.
     */
    private int m_iGroupCheckBoxId;

    /**
     * Id of the check box in the child layout; every child row must contain it, since getChildView
     * sets its state and listener.
     */
    private int m_iGroupMemberCheckBoxId;

    /**
     * Collapsed and expanded by the listeners so the list rebuilds rows after flags change.
     */
    private ExpandableListView m_ExpandableListView;

    /**
     * One flag per child, shaped exactly like m_listChildData, read when a child row is built.
     */
    private List<List<Boolean>> m_listChildIsChecked;

    private List<Boolean> m_listGroupIsChecked;

    /**
     * Ids of child-row views that receive m_arrGroupMemberClickListeners[i], paired by index;
     * empty in the constructors that take separate arguments.
     */
    private int[] m_arrGroupMemberClickIds;

    private View.OnClickListener[] m_arrGroupMemberClickListeners;

    private int[] m_arrGroupMemberLongClickIds;

    private View.OnLongClickListener[] m_arrGroupMemberLongClickListeners;

    /**
     * Caller's list of selected items; the listeners add and remove entries in it directly.
     */
    private List<T> m_listObjects;

    /**
     * One item per group and child position, shaped like m_listChildData; the selected list is
     * filled from it.
     */
    private List<List<T>> m_listAllData;


    /**
     * Builds all-false flags that mirror the data shape; for groups with 2 and 0 children it gives
     * group flags [false, false] and child flags [[false, false], []].
     */
    private void initIsChecked() {

        this.m_listChildIsChecked = new ArrayList<List<Boolean>>();

        this.m_listGroupIsChecked = new ArrayList<Boolean>();

        // Reads m_listGroupData and m_listChildData through the count methods, so both must be set
        // before this runs.
        for (int groupPosition = 0; groupPosition < getGroupCount(); groupPosition++) {

            this.m_listGroupIsChecked.add(false);

            List<Boolean> listChildItem = new ArrayList<Boolean>();

            for (int childPosition = 0; childPosition < getChildrenCount(groupPosition); childPosition++) {

                listChildItem.add(false);

            }

            this.m_listChildIsChecked.add(listChildItem);
        }
    }

    /**
     * Returns true when no child of the group is checked, which includes a group with no children.
     */
    private boolean isAllChildUnCheckedAtPosition(int position) {

        for (int i = 0; i < this.m_listChildIsChecked.get(position).size(); i++) {

            if (this.m_listChildIsChecked.get(position).get(i)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Returns true when every child of the group is checked; a group with no children also gives
     * true.
     */
    private boolean isAllChildCheckedAtPositon(int position) {

        for (int i = 0; i < this.m_listChildIsChecked.get(position).size(); i++) {

            if (!this.m_listChildIsChecked.get(position).get(i)) {
                return false;
            }

        }

        return true;
    }


    /**
     * Looks up the item for a child position; the listeners add or remove it from the selected
     * list, so m_listAllData needs an entry at every child position.
     */
    private T createExpandableListViewCheckBoxMemberVo(int groupPosition,
                                                       int childPosition) {

        return m_listAllData.get(groupPosition).get(childPosition);
    }

    /**
     * Copies every setting, including the extra click and long-click wiring, from the data holder,
     * and keeps listObjects itself as the selected list.
     */
    public ExpandableListViewBaseAdapter(
            ExpandableListViewAdapterData<T> adapterData, List<T> listObjects) {

        m_Context = adapterData.getContext();

        m_listGroupData = adapterData.getGroupData();

        m_iGroupLayout = adapterData.getGroupLayout();

        m_arrGroupFrom = adapterData.getGroupFrom();

        m_arrGroupTo = adapterData.getGroupTo();

        m_listChildData = adapterData.getChildData();

        m_iChildLayout = adapterData.getChildLayout();

        m_arrChildFrom = adapterData.getChildFrom();

        m_arrChildTo = adapterData.getChildTo();

        m_iGroupCheckBoxId = adapterData.getGroupCheckBoxId();

        m_iGroupMemberCheckBoxId = adapterData.getGroupMemberCheckBoxId();

        m_ExpandableListView = adapterData.getExpandableListView();

        m_arrGroupMemberClickIds = adapterData.getGroupMemberClickIds();

        m_arrGroupMemberClickListeners = adapterData
                .getGroupMemberClickListeners();

        m_arrGroupMemberLongClickIds = adapterData.getGroupMemberLongClickIds();

        m_arrGroupMemberLongClickListeners = adapterData
                .getGroupMemberLongClickListeners();

        m_listAllData = adapterData.getAllData();

        m_listObjects = listObjects;

        // Must come last, since it reads the group and child data stored above.
        initIsChecked();

    }

    public ExpandableListViewBaseAdapter(
            ExpandableListViewAdapterData<T> adapterData,
            List<T> listObjects, boolean test) {

        m_Context = adapterData.getContext();

        m_listGroupData = adapterData.getGroupData();

        m_iGroupLayout = adapterData.getGroupLayout();

        m_arrGroupFrom = adapterData.getGroupFrom();

        m_arrGroupTo = adapterData.getGroupTo();

        m_listChildData = adapterData.getChildData();

        m_iChildLayout = adapterData.getChildLayout();

        m_arrChildFrom = adapterData.getChildFrom();

        m_arrChildTo = adapterData.getChildTo();

        m_iGroupCheckBoxId = adapterData.getGroupCheckBoxId();

        m_iGroupMemberCheckBoxId = adapterData.getGroupMemberCheckBoxId();

        m_ExpandableListView = adapterData.getExpandableListView();

        m_arrGroupMemberClickIds = adapterData.getGroupMemberClickIds();

        m_arrGroupMemberClickListeners = adapterData
                .getGroupMemberClickListeners();

        m_arrGroupMemberLongClickIds = adapterData.getGroupMemberLongClickIds();

        m_arrGroupMemberLongClickListeners = adapterData
                .getGroupMemberLongClickListeners();

        m_listAllData = adapterData.getAllData();

        m_listObjects = listObjects;

        initIsChecked();

    }

    /**
     * Takes each setting as a separate argument instead of a data holder; no extra click or
     * long-click targets are set.
     */
    public ExpandableListViewBaseAdapter(Context context,
                                         List<? extends Map<String, ?>> groupData, int groupLayout,
                                         String[] groupFrom, int[] groupTo,
                                         List<? extends List<? extends Map<String, ?>>> childData,
                                         int childLayout, String[] childFrom, int[] childTo,
                                         int groupCheckBoxId, int groupMemberCheckBoxId,
                                         ExpandableListView expandableListView,
                                         List<T> listObjects, List<List<T>> listAllData, boolean test) {

        m_Context = context;

        m_listGroupData = groupData;

        m_iGroupLayout = groupLayout;

        m_arrGroupFrom = groupFrom;

        m_arrGroupTo = groupTo;

        m_listChildData = childData;

        m_iChildLayout = childLayout;

        m_arrChildFrom = childFrom;

        m_arrChildTo = childTo;

        m_iGroupCheckBoxId = groupCheckBoxId;

        m_iGroupMemberCheckBoxId = groupMemberCheckBoxId;

        m_ExpandableListView = expandableListView;

        // Empty arrays rather than null, so the listener loops in getChildView run zero times.
        m_arrGroupMemberClickIds = new int[]{};

        m_arrGroupMemberClickListeners = new View.OnClickListener[]{};

        m_arrGroupMemberLongClickIds = new int[]{};

        m_arrGroupMemberLongClickListeners = new View.OnLongClickListener[]{};

        m_listObjects = listObjects;

        m_listAllData = listAllData;

        initIsChecked();

    }

    public ExpandableListViewBaseAdapter(Context context,
                                         List<? extends Map<String, ?>> groupData, int groupLayout,
                                         String[] groupFrom, int[] groupTo,
                                         List<? extends List<? extends Map<String, ?>>> childData,
                                         int childLayout, String[] childFrom, int[] childTo,
                                         int groupCheckBoxId, int groupMemberCheckBoxId,
                                         ExpandableListView expandableListView,
                                         List<T> listObjects, List<List<T>> listAllData) {

        m_Context = context;

        m_listGroupData = groupData;

        m_iGroupLayout = groupLayout;

        m_arrGroupFrom = groupFrom;

        m_arrGroupTo = groupTo;

        m_listChildData = childData;

        m_iChildLayout = childLayout;

        m_arrChildFrom = childFrom;

        m_arrChildTo = childTo;

        m_iGroupCheckBoxId = groupCheckBoxId;

        m_iGroupMemberCheckBoxId = groupMemberCheckBoxId;

        m_ExpandableListView = expandableListView;

        m_arrGroupMemberClickIds = new int[]{};

        m_arrGroupMemberClickListeners = new View.OnClickListener[]{};

        m_arrGroupMemberLongClickIds = new int[]{};

        m_arrGroupMemberLongClickListeners = new View.OnLongClickListener[]{};

        m_listObjects = listObjects;

        m_listAllData = listAllData;

        initIsChecked();

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.m_listChildData.get(groupPosition).get(childPosition);
    }

    /**
     * Child ids are positions and repeat across groups, which matches hasStableIds returning
     * false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Inflates a new child row on every call without reusing convertView, sets its box from
     * m_listChildIsChecked, binds the child map, then attaches listeners.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(m_Context);

        View groupMemberView = inflater.inflate(m_iChildLayout, null);

        CheckBox mcb = (CheckBox) groupMemberView
                .findViewById(m_iGroupMemberCheckBoxId);

        mcb.setChecked(this.m_listChildIsChecked.get(groupPosition).get(
                childPosition));

        Map<String, ?> m = (Map<String, ?>) this.getChild(groupPosition,
                childPosition);

        // Pairs view ids with keys by index; a TextView gets the value's toString, so the key must
        // be present, and clicking the text toggles the row's box through the same listener as the
        // box.
        for (int i = 0; i < m_arrChildTo.length; i++) {

            View view = groupMemberView.findViewById(m_arrChildTo[i]);

            if (view instanceof TextView) {

                ((TextView) view).setText(m.get(m_arrChildFrom[i]).toString());

                view.setOnClickListener(new ChildCheckBoxOnclickListener(
                        groupPosition, childPosition, mcb));

            } else if (view instanceof CheckBox) {

                ((CheckBox) view).setChecked((Boolean) m.get(m_arrChildFrom[i]));

            }

        }

        // Each id must exist in the child layout, and the listener array must be at least as long
        // as the id array.
        for (int i = 0; i < m_arrGroupMemberClickIds.length; i++) {
            View clickView = groupMemberView
                    .findViewById(m_arrGroupMemberClickIds[i]);

            clickView.setOnClickListener(m_arrGroupMemberClickListeners[i]);

        }

        for (int i = 0; i < m_arrGroupMemberLongClickIds.length; i++) {
            View longClickView = groupMemberView
                    .findViewById(m_arrGroupMemberLongClickIds[i]);

            longClickView
                    .setOnLongClickListener(m_arrGroupMemberLongClickListeners[i]);

        }

        // The box reports its new state to the flags and the selected list through this listener.
        mcb.setOnClickListener(new ChildCheckBoxOnclickListener(groupPosition,
                childPosition, mcb));

        return groupMemberView;
    }

    /**
     * A group with an empty child list gives zero, which initIsChecked turns into an empty flag
     * list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return m_listChildData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return m_listGroupData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return m_listGroupData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a fresh group row each call, sets its box from the stored flag, binds the group map
     * and attaches the group listener.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(m_Context);

        View groupView = inflater.inflate(m_iGroupLayout, null);

        CheckBox gcb = (CheckBox) groupView.findViewById(m_iGroupCheckBoxId);

        // The row is rebuilt from the stored flag, which is how a collapse and expand shows a
        // listener's change.
        gcb.setChecked(this.m_listGroupIsChecked.get(groupPosition));

        Map<String, ?> m = (Map<String, ?>) this.getGroup(groupPosition);

        for (int i = 0; i < m_arrGroupTo.length; i++) {

            View view = groupView.findViewById(m_arrGroupTo[i]);

            if (view instanceof TextView) {

                ((TextView) view).setText(m.get(m_arrGroupFrom[i]).toString());

            } else if (view instanceof CheckBox) {

                ((CheckBox) view).setChecked((Boolean) m.get(m_arrGroupFrom[i]));

            }

        }

        // Only the group check box gets a listener, and it always acts on this row's position.
        groupView.findViewById(m_iGroupCheckBoxId).setOnClickListener(
                new GroupCheckBoxOnclickListener(groupPosition));

        return groupView;
    }

    /**
     * Positions serve as ids, so an id follows the position and not the item.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows are reported as not selectable, so interaction goes through the listeners set in
     * getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Remembers one child's position and the check box of its row; attached both to that box and
     * to the row's text views.
     */
    private class ChildCheckBoxOnclickListener implements View.OnClickListener {

        private int groupPosition;

        private int childPosition;

        private CheckBox checkBox;

        public ChildCheckBoxOnclickListener(int groupPosition,
                                            int childPosition, CheckBox checkBox) {
            this.groupPosition = groupPosition;

            this.childPosition = childPosition;

            this.checkBox = checkBox;
        }

        /**
         * Records the child's new state, updates the group flag when all children agree, and adds
         * or removes the child's item in the selected list.
         */
        @Override
        public void onClick(View v) {

            Boolean isChecked = false;

            // A check box click has already toggled the box, so its state is read as it is.
            if (v instanceof CheckBox) {

                isChecked = ((CheckBox) v).isChecked();

            } else {

                // a click on a text view toggles the child's check box
                isChecked = !this.checkBox.isChecked();

                this.checkBox.setChecked(isChecked);

            }

            m_listChildIsChecked.get(this.groupPosition).set(
                    this.childPosition, isChecked);

            // The group flag changes only when all children agree: unchecking the last checked
            // child clears it and collapses the group, while checking the last unchecked one sets
            // it, and the collapse and expand redraw the rows while leaving the group open; with 2
            // of 3 checked, checking the third sets the flag to true. Mixed states keep the
            // previous flag.
            if (isAllChildUnCheckedAtPosition(this.groupPosition)) {

                m_listGroupIsChecked.set(this.groupPosition, isChecked);

                m_ExpandableListView.collapseGroup(this.groupPosition);

            } else if (isAllChildCheckedAtPositon(this.groupPosition)) {

                m_listGroupIsChecked.set(this.groupPosition, isChecked);

                m_ExpandableListView.collapseGroup(this.groupPosition);

                m_ExpandableListView.expandGroup(this.groupPosition);

            }

            // remove takes out the first equal item, so each uncheck removes one entry added by an
            // earlier check.
            if (isChecked) {

                m_listObjects
                        .add(createExpandableListViewCheckBoxMemberVo(
                                this.groupPosition, this.childPosition));

            } else {

                m_listObjects
                        .remove(createExpandableListViewCheckBoxMemberVo(
                                this.groupPosition, this.childPosition));

            }

        }
    }

    /**
     * Checks or unchecks every child of one group at once from the group check box.
     */
    private class GroupCheckBoxOnclickListener implements View.OnClickListener {

        private int groupPosition;

        public GroupCheckBoxOnclickListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {

            // Collapsing first and expanding at the end makes the list build the child rows again
            // from the updated flags.
            m_ExpandableListView.collapseGroup(this.groupPosition);

            Boolean isChecked = ((CheckBox) v).isChecked();

            m_listGroupIsChecked.set(this.groupPosition, isChecked);

            if (isChecked) {

                // Only children whose flag differs are changed, so an already checked child is not
                // added twice; with A checked and B, C unchecked, only B and C are added.
                for (int i = 0; i < getChildrenCount(this.groupPosition); i++) {

                    if (!m_listChildIsChecked.get(this.groupPosition).get(
                            i)) {

                        m_listChildIsChecked.get(this.groupPosition).set(i,
                                isChecked);

                        m_listObjects.add(createExpandableListViewCheckBoxMemberVo(
                                this.groupPosition, i));

                    }

                }

            } else {

                // Likewise only checked children are cleared, so only items that were added get
                // removed.
                for (int i = 0; i < getChildrenCount(this.groupPosition); i++) {

                    if (m_listChildIsChecked.get(this.groupPosition).get(i)) {

                        m_listChildIsChecked.get(this.groupPosition).set(i,
                                isChecked);

                        m_listObjects.remove(createExpandableListViewCheckBoxMemberVo(
                                this.groupPosition, i));

                    }

                }
            }

            m_ExpandableListView.expandGroup(this.groupPosition);

        }
    }
}
