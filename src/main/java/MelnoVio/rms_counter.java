package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps string values by key in RMS, a record store per key, so they last from one run to the
 * next.
 */
public class rms_counter {

    /**
     * The stored value, or "" when there is none.
     */
    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            String value = store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
            store.closeRecordStore();
            return value;
        } catch (Exception ex) {
            return "";
        }
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
