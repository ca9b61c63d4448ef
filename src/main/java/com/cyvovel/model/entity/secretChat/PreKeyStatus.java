/*
 * Plain holder of a pre-key count, pre-key ids, a version and a device id.
 */
package com.cyvovel.model.entity.secretChat;

public class PreKeyStatus {
    public int preKeyCount;
    public int[] preKeyIds;
    public int version;
    public String vendorDeviceId;
}
