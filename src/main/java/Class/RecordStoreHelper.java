/*
 * Stores string settings in one record store, each record holding the text "#key#" followed by its
 * value. loadValue scans every record for the key marker. saveValue rewrites matching records, or
 * appends a new record through addRecord when there is no match. Each call opens and closes the
 * store itself, creating it if absent.
 */
package Class;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreHelper {

 /**
  * Name of the store that all three methods open.
  */
 private static String storeName = "loveSMS_11";  
    private static RecordStore recordStore;

    //Load value
    public static String loadValue(String resourceKey){
        String Value="";
        String Id="";
        try {
            recordStore = RecordStore.openRecordStore(storeName,true);
            for (int i=1;i<=recordStore.getNumRecords(); i++){
                // A key's marker is #key#, and the value is all text after it: a record
                // "#CheckADD#Yes" loads as "Yes".
                Id ="#"+ resourceKey+"#";
                byte[] recData = recordStore.getRecord(i);
                String readRec = new String(recData);
                if (readRec.indexOf(Id)>=0){
                    // If several records match, the last one scanned wins.
                    Value=readRec.substring(readRec.indexOf(Id)+Id.length());
                }
            
            }
            recordStore.closeRecordStore();
            
          
                // An absent key yields an empty string; null comes back only when the store
                // throws.
                return Value;                       

            
            
        } catch (RecordStoreException ex) {
        }

        return null;
    }    
    //Save value
    public static String saveValue(String resourceKey, String value){
        String Id="";
        String newRecord="";
        try {
            recordStore = RecordStore.openRecordStore(storeName,true);
            for (int i=1;i<=recordStore.getNumRecords(); i++){
                Id ="#"+ resourceKey+"#";
                byte[] recData = recordStore.getRecord(i);
                String readRec = new String(recData);
                if (readRec.indexOf(Id)>=0){
                    // Every record containing the marker is overwritten, not only the first.
                    newRecord = Id+value;
                    recordStore.setRecord(i,newRecord.getBytes(),0,newRecord.getBytes().length);
                }
            
            }
            recordStore.closeRecordStore();
            
            // no existing record for this key
            if (newRecord==""){
                 addRecord(resourceKey,value);
            }
            
            // An empty string means success; on failure the exception message is returned instead.
            return "";                
        
            
            
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
        
    }

    private static String addRecord(String resourceKey, String value){
        String Id ="#"+ resourceKey+"#";
        try {
            recordStore = RecordStore.openRecordStore(storeName,true);
            Id=Id+value;
            // The record gets a new id at the end of the store; saveValue calls this only when no
            // existing record matched.
            recordStore.addRecord(Id.getBytes(), 0, Id.getBytes().length);
            recordStore.closeRecordStore();
            return "";                
            
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
        
    }
}
