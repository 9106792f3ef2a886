/*
 * Limits the port field to 1 through 65535 by restoring the text seen before an edit whenever the
 * new value is 0 or above 65535.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.text.Editable;
import android.text.TextWatcher;

//端口输入监听器，管理输入框中的内容
final class PortTextWatcher implements android.text.TextWatcher {
    /**
     * checkChange is cleared just before the watcher's own setText, so that change is skipped once.
     */
    PortTextWatcher(LocalDeviceInfoActivity activity) {
        this.activity = activity;      
        checkChange = true;
       
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Example: with "6553" in the field, typing "6" gives 65536, so "6553" is put back and the
        // cursor moves to the end; that setText fires this method again, which only resets
        // checkChange.
        if (checkChange) {           
            try {
                // parseInt throws for text that is not an int, such as an empty field or more
                // digits than an int holds; such text is left as typed.
                int nPort = Integer.parseInt(editable.toString());
                
                //输入的是否是0或大于65535
                if (nPort == 0 || nPort > 65535) {
                    checkChange = false;
                    //恢复上一次端口内容
                    activity.portEdit.setText(
                    		lastText);
                    //将光标置于末尾
                    activity.portEdit.setSelection(
                    		activity.portEdit.length());
                }
            
            } catch (Exception exception) {
             
            }
        } else {
            checkChange = true;
        }
    }

    //记录改变前的内容
    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i,
            int j, int k) {
        lastText = charsequence
                .toString();
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
            int k) {
       
    }	
    
    //属性
     private boolean checkChange;
     private String lastText;
     final LocalDeviceInfoActivity activity;
}
