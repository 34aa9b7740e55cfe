/*
 * Describes a hotspot configuration as plain state: an SSID, a pre-shared key, four WEP key slots
 * and seventeen boolean flags grouped by prefix into authentication algorithms, group ciphers, key
 * management schemes, pairwise ciphers and protocols. Each flag has its own is/set pair, and no
 * setter checks or links one flag to another, so keeping combinations consistent is up to the
 * caller. Flags start false and strings start empty rather than null.
 */
package com.calrodor.libUtil;

public class HotspotItem {
    private boolean AuthAlgorithm_LEAP;
    private boolean AuthAlgorithm_OPEN;
    private boolean AuthAlgorithm_SHARED;
    private boolean GroupCipher_CCMP;
    private boolean GroupCipher_TKIP;
    private boolean GroupCipher_WEP104;
    private boolean GroupCipher_WEP40;
    private boolean KeyMgmt_4_WPA2_PSK;
    private boolean KeyMgmt_IEEE8021X;
    /**
     * KeyMgmt_NONE is an independent flag; setting it true does not clear the other key-management
     * flags, so several can be true at once.
     */
    private boolean KeyMgmt_NONE;
    private boolean KeyMgmt_WPA_EAP;
    private boolean KeyMgmt_WPA_PSK;
    private boolean PairwiseCipher_CCMP;
    private boolean PairwiseCipher_NONE;
    private boolean PairwiseCipher_TKIP;
    /**
     * Protocol flags are separate booleans, so WPA and RSN can both be true for one item.
     */
    private boolean Protocols_RSN;
    private boolean Protocols_WPA;
    /**
     * The empty defaults mean getSSID and getPreSharedKey return non-null until a caller passes
     * null to a setter.
     */
    private String SSID = "";
    private String preSharedKey = "";
    /**
     * Four slots, each starting empty; getWepKeys hands out this same array, so writing into the
     * returned array changes this item directly.
     */
    private String[] wepKeys = {"", "", "", ""};

    public String getSSID() {
        return this.SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPreSharedKey() {
        return this.preSharedKey;
    }

    /**
     * Stores the key exactly as given; no length or format check is made.
     */
    public void setPreSharedKey(String preSharedKey) {
        this.preSharedKey = preSharedKey;
    }

    /**
     * Getters return the raw flag with no fallback, so an item that was never configured reports
     * false for every option.
     */
    public boolean isAuthAlgorithm_LEAP() {
        return this.AuthAlgorithm_LEAP;
    }

    public void setAuthAlgorithm_LEAP(boolean AuthAlgorithm_LEAP) {
        this.AuthAlgorithm_LEAP = AuthAlgorithm_LEAP;
    }

    public boolean isAuthAlgorithm_OPEN() {
        return this.AuthAlgorithm_OPEN;
    }

    public void setAuthAlgorithm_OPEN(boolean AuthAlgorithm_OPEN) {
        this.AuthAlgorithm_OPEN = AuthAlgorithm_OPEN;
    }

    public boolean isAuthAlgorithm_SHARED() {
        return this.AuthAlgorithm_SHARED;
    }

    public void setAuthAlgorithm_SHARED(boolean AuthAlgorithm_SHARED) {
        this.AuthAlgorithm_SHARED = AuthAlgorithm_SHARED;
    }

    public boolean isGroupCipher_CCMP() {
        return this.GroupCipher_CCMP;
    }

    public void setGroupCipher_CCMP(boolean GroupCipher_CCMP) {
        this.GroupCipher_CCMP = GroupCipher_CCMP;
    }

    public boolean isGroupCipher_TKIP() {
        return this.GroupCipher_TKIP;
    }

    public void setGroupCipher_TKIP(boolean GroupCipher_TKIP) {
        this.GroupCipher_TKIP = GroupCipher_TKIP;
    }

    public boolean isGroupCipher_WEP104() {
        return this.GroupCipher_WEP104;
    }

    public void setGroupCipher_WEP104(boolean GroupCipher_WEP104) {
        this.GroupCipher_WEP104 = GroupCipher_WEP104;
    }

    public boolean isGroupCipher_WEP40() {
        return this.GroupCipher_WEP40;
    }

    public void setGroupCipher_WEP40(boolean GroupCipher_WEP40) {
        this.GroupCipher_WEP40 = GroupCipher_WEP40;
    }

    public boolean isKeyMgmt_NONE() {
        return this.KeyMgmt_NONE;
    }

    public void setKeyMgmt_NONE(boolean KeyMgmt_NONE) {
        this.KeyMgmt_NONE = KeyMgmt_NONE;
    }

    public boolean isKeyMgmt_WPA_PSK() {
        return this.KeyMgmt_WPA_PSK;
    }

    public void setKeyMgmt_WPA_PSK(boolean KeyMgmt_WPA_PSK) {
        this.KeyMgmt_WPA_PSK = KeyMgmt_WPA_PSK;
    }

    public boolean isKeyMgmt_WPA_EAP() {
        return this.KeyMgmt_WPA_EAP;
    }

    public void setKeyMgmt_WPA_EAP(boolean KeyMgmt_WPA_EAP) {
        this.KeyMgmt_WPA_EAP = KeyMgmt_WPA_EAP;
    }

    public boolean isKeyMgmt_IEEE8021X() {
        return this.KeyMgmt_IEEE8021X;
    }

    public void setKeyMgmt_IEEE8021X(boolean KeyMgmt_IEEE8021X) {
        this.KeyMgmt_IEEE8021X = KeyMgmt_IEEE8021X;
    }

    public boolean isKeyMgmt_4_WPA2_PSK() {
        return this.KeyMgmt_4_WPA2_PSK;
    }

    public void setKeyMgmt_4_WPA2_PSK(boolean KeyMgmt_4_WPA2_PSK) {
        this.KeyMgmt_4_WPA2_PSK = KeyMgmt_4_WPA2_PSK;
    }

    public boolean isPairwiseCipher_CCMP() {
        return this.PairwiseCipher_CCMP;
    }

    public void setPairwiseCipher_CCMP(boolean PairwiseCipher_CCMP) {
        this.PairwiseCipher_CCMP = PairwiseCipher_CCMP;
    }

    public boolean isPairwiseCipher_NONE() {
        return this.PairwiseCipher_NONE;
    }

    public void setPairwiseCipher_NONE(boolean PairwiseCipher_NONE) {
        this.PairwiseCipher_NONE = PairwiseCipher_NONE;
    }

    public boolean isPairwiseCipher_TKIP() {
        return this.PairwiseCipher_TKIP;
    }

    public void setPairwiseCipher_TKIP(boolean PairwiseCipher_TKIP) {
        this.PairwiseCipher_TKIP = PairwiseCipher_TKIP;
    }

    public boolean isProtocols_WPA() {
        return this.Protocols_WPA;
    }

    public void setProtocols_WPA(boolean Protocols_WPA) {
        this.Protocols_WPA = Protocols_WPA;
    }

    public boolean isProtocols_RSN() {
        return this.Protocols_RSN;
    }

    public void setProtocols_RSN(boolean Protocols_RSN) {
        this.Protocols_RSN = Protocols_RSN;
    }

    public String[] getWepKeys() {
        return this.wepKeys;
    }

    /**
     * Replaces the whole array by reference; nothing enforces four entries, so a shorter or longer
     * array, or null, is kept as passed.
     */
    public void setWepKeys(String[] wepKeys) {
        this.wepKeys = wepKeys;
    }
}
