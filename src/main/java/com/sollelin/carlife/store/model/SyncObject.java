/*
 * Serializable record of one sync: the object that was synced, the server's reply, the last sync
 * time, and three ID strings. The constructor sets only the synced object and the last sync time;
 * the IDs and the result stay null until their setters run.
 */
package com.sollelin.carlife.store.model;

public class SyncObject extends BaseVO{

	private static final long serialVersionUID = -3269138667774713813L;
	
	/**
	 * Package-private, so classes in this package can read and write these fields without the
	 * accessors.
	 */
	String statusID;
	String businessID;
	String objectID;
	/**同步对象**/
	String syncObject;
	/**同步服务器返回值**/
	String syncResult;
	/**上次最后同步时间**/
	String lastSynTime;
	
	public SyncObject(String syncObject,String lastSynTime){
		this.syncObject = syncObject;
		this.lastSynTime = lastSynTime;
	}
	
	
	public String getStatusID() {
		return statusID;
	}
	public void setStatusID(String statusID) {
		this.statusID = statusID;
	}
	public String getBusinessID() {
		return businessID;
	}
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	public String getObjectID() {
		return objectID;
	}
	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}
	public String getSyncObject() {
		return syncObject;
	}
	public void setSyncObject(String syncObject) {
		this.syncObject = syncObject;
	}
	public String getSyncResult() {
		return syncResult;
	}
	public void setSyncResult(String syncResult) {
		this.syncResult = syncResult;
	}
	public String getLastSynTime() {
		return lastSynTime;
	}
	public void setLastSynTime(String lastSynTime) {
		this.lastSynTime = lastSynTime;
	}

	
	
}
