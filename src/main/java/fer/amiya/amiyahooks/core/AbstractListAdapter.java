/*
 * Empty abstract base that ties list adapters to Android's BaseAdapter.
 */
package fer.amiya.amiyahooks.core;

import android.widget.BaseAdapter;

public abstract class AbstractListAdapter extends BaseAdapter {}
