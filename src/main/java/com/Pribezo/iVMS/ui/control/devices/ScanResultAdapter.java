/*
 * Renders ScanResultActivity's scan results: each row shows the device serial as its name, a
 * type-labelled address and port, and a checkbox state that follows the item's checked flag.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Pribezo.iVMS.R;

import java.util.List;

public final class ScanResultAdapter extends BaseAdapter{
	private List items;
	private ScanResultActivity activity;
	public ScanResultAdapter(ScanResultActivity activity,List items){
		this.activity = activity;
		this.items = items;
	}
	
	public ScanDeviceInfo getScanInfo(int location){
		return (ScanDeviceInfo)items.get(location);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getScanInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScanResultViewHolder holder = null;
		// A new row is inflated and its holder stored in the tag only when no recycled view is
		// given; otherwise the tagged holder is reused and every field is reset below.
		if (convertView == null){
    		holder = new ScanResultViewHolder(this);  
    		convertView = LayoutInflater.from(activity).inflate(R.layout.scan_result_item, parent,false);
    		holder.name = convertView.findViewById(R.id.scan_result_listitem_name);
    		holder.info = convertView.findViewById(R.id.scan_result_listitem_dvinfo);
    		holder.checkbox = convertView.findViewById(R.id.scan_result_state_imageview);
    		convertView.setTag(holder);      		
    	} else {
    		holder = (ScanResultViewHolder) convertView.getTag();
    	}
    	ScanDeviceInfo info = getScanInfo(position);
		holder.name.setText(info.getDeviceSerial());
		String devinfo = "";
		
		// Example: type 3 with port 80 gives "HiDDNS:" + address + ":80"; types other than 0, 2
		// and 3 leave the info text empty.
		switch (info.type)
		{
		case 0:
			 devinfo = "IP/Domain:" + info.getAddress() + ":" + String.valueOf(info.getPort());
			 break;
		case 3:
			 devinfo = "HiDDNS:" + info.getAddress() + ":" + String.valueOf(info.getPort());
			 break;                           
		case 2:
			 devinfo = "IP Server:" + info.getAddress() + ":" + String.valueOf(info.getPort());
			 break;
		}
		holder.info.setText(devinfo);
		// Checkbox type 0 is used for checked items and type 1 for unchecked ones.
		if (info.isChecked()){
			holder.checkbox.setCheckBoxType(0);
		}else{
			holder.checkbox.setCheckBoxType(1);
		}
		return convertView;
	}
}
