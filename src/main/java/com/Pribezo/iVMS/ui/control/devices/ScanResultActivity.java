/*
 * Shows the devices found by a scan and adds the chosen ones. onCreate copies the "scanlist" extra
 * into scanResults, binds it to ScanResultAdapter, and shows a mask instead of the list when
 * nothing was found; tapping the mask starts a new capture and closes this page. The add button
 * turns each checked ScanDeviceInfo into a DeviceInfo, adds them through DeviceManager.addDevices,
 * and hands each accepted device to ExecutorManager as an AddDeviceRunnable.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;
import com.Pribezo.iVMS.entity.DeviceInfo;
import com.Pribezo.iVMS.ui.component.ToastUtil;
import com.Pribezo.iVMS.ui.control.dialog.LoadingDialogUtil;
import com.Pribezo.iVMS.ui.control.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanResultActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * The same list instance is given to ScanResultAdapter, so the rows and the add step read the
	 * same ScanDeviceInfo objects and checked flags.
	 */
	List scanResults = new ArrayList();
	private ListView resultList;
	private LinearLayout addLayout;
    
	private RelativeLayout maskLayout;
	private ImageView  maskImage;
	private TextView maskText;
	TextView  countText;
	String lockTag = "lock";
	ScanResultAdapter adapter;
	/**
	 * Number of devices DeviceManager accepted in the last add, set just before their
	 * AddDeviceRunnables are submitted.
	 */
	int addedCount;
    Handler handler = new Handler();
    Dialog progressDialog;
    
    private void startScanCapture(){
    	Intent i = new Intent(ScanResultActivity.this,CaptureActivity.class);
		// The capture page is started with startActivity, not for a result, and each caller then
		// finishes this page.
		i.putExtra("scan_device_qrcode_type", "scan_device_info");
		startActivity(i);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
       
		case R.id.base_left_button:
		{
			finish();
		}
 
		    break;
		case R.id.ll_scan_result_add:
		{
			// An empty scan list makes the add button do nothing.
			if (scanResults.size() > 0){
				ArrayList addDeviceInfos = new ArrayList();
				for(ScanDeviceInfo scanInfo : (List<ScanDeviceInfo>) scanResults){
					 if (scanInfo.checked){
						 DeviceInfo devInfo = new DeviceInfo();
						 devInfo.setDeviceName(scanInfo.getDeviceSerial());
						 // Example: type 0 with port 8000 becomes registerMode 1 with ipAddress
						 // and port 8000; type 3 becomes registerMode 0 and any other type
						 // registerMode 2, both filling server address, server port and serial
						 // number.
						 if (scanInfo.getType() == 0){
							 devInfo.registerMode = 1;
							 devInfo.ipAddress = scanInfo.getAddress();
							 devInfo.port = scanInfo.getPort();
						 }else if (scanInfo.getType() == 3){
							 devInfo.registerMode = 0;
							 devInfo.serverAddress = scanInfo.getAddress();
							 devInfo.serverPort = scanInfo.getPort();
							 devInfo.serialNumber = scanInfo.getSerialNumber();
						 }else{
							 devInfo.registerMode = 2;
							 devInfo.serverAddress = scanInfo.getAddress();
							 devInfo.serverPort = scanInfo.getPort();
							 devInfo.serialNumber = scanInfo.getSerialNumber();
						 }					
						 devInfo.setUserName(scanInfo.getName());
					     devInfo.setPassword(scanInfo.getPassword());
					     addDeviceInfos.add(devInfo);
					 }
				}	
				// When scan results exist but none is checked, a toast asks for at least one and
				// nothing is added.
				if (addDeviceInfos.size() == 0)
				{
					ToastUtil.makeText(ScanResultActivity.this, getResources().getString(R.string.kSelectAtLeastOneDevice), Toast.LENGTH_SHORT).show();
			        break;
				}
				progressDialog = LoadingDialogUtil.showLoadingDialog(ScanResultActivity.this);
			    ArrayList devList = DeviceManager.getInstance().addDevices(addDeviceInfos);	
			    // Fewer returned devices than requested means some adds failed; one toast shows
			    // the last error even if several failed, and the accepted devices still go on.
			    if(addDeviceInfos.size() > devList.size())
			    {
			    	int errorCode = ErrorCodeManager.getInstance().getLastError();
					ToastUtil.makeText(ScanResultActivity.this, ErrorCodeManager.getInstance().getErrorMessage(errorCode), Toast.LENGTH_SHORT).show();				
			    }		
			    addedCount = devList.size();
				if(addedCount > 0)
				{					
					for(Object addDev : devList)
					{   					
						final DeviceInfo addedDevInfo = (DeviceInfo)addDev;
						 
						ExecutorManager.getInstance().execute(new AddDeviceRunnable(ScanResultActivity.this, addedDevInfo));					
					}									
				}
				else
				{
					// With nothing accepted, the loading dialog is closed here and the
					// kDeviceHasAdded message is shown.
					progressDialog.dismiss();
					ToastUtil.makeText(ScanResultActivity.this, getResources().getString(R.string.kDeviceHasAdded), Toast.LENGTH_SHORT).show();					
				}							
			}
				
		}
		break;			
		case R.id.tv_scan_result_mask:{
			startScanCapture();
			finish();	
		}
		break;
		case R.id.iv_scan_result_mask:{
			startScanCapture();
			finish();	
		}
		break;
		}
	}
	      
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result_list);
        leftButton.setBackgroundResource(R.drawable.back_selector);
        rightButton.setVisibility(View.GONE);
		titleText.setText(R.string.kScanResult);
		addLayout = findViewById(R.id.ll_scan_result_add);
		maskLayout = findViewById(R.id.scan_result_mask);
		maskImage = findViewById(R.id.iv_scan_result_mask);
		maskText = findViewById(R.id.tv_scan_result_mask);
		countText  = findViewById(R.id.tv_scan_result_num);
		resultList = findViewById(R.id.scan_result_list);
		Intent i = getIntent();
		List list=(List)i.getSerializableExtra("scanlist");	
		// The "scanlist" extra must be present and hold ScanDeviceInfo elements for this copy to
		// work.
		for (ScanDeviceInfo info:(List<ScanDeviceInfo>)list){
			scanResults.add(info);
		}
        adapter=new ScanResultAdapter(ScanResultActivity.this, scanResults);
        resultList.setAdapter(adapter);
        	if (scanResults.size() == 0){
        		resultList.setVisibility(View.GONE);
        		maskLayout.setVisibility(View.VISIBLE);
        	}else{
        		resultList.setVisibility(View.VISIBLE);    
        		maskLayout.setVisibility(View.GONE);
        	}
        resultList.setOnItemClickListener(new ScanResultItemClickListener(this));
        
        maskText.setOnClickListener(this);
		maskImage.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		}		
    }
