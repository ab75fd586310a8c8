/*
 * Holds a handler id, a response code and an int result, a string or both, set by whichever
 * constructor is used and read back through getters or the public fields.
 */
package app.bus.internal.handler.EventKeys;

public class  ResultCallback {
    public int respCode;
    public long handlerId ;
    public String retString ;
    /**
     * Stays 0 unless the object is built by one of the three constructors that take an int in third place.
     */
    public int retInt ;
    public int getRetInt(){
        return retInt ;
    }

    public int getRespCode() {
        return respCode;
    }

    public long getHandlerId() {
        return handlerId;
    }

    public ResultCallback(long handlerId, int respCode, int retInt, String retString ){
        this.handlerId = handlerId;
        this.respCode = respCode ;
        this.retInt = retInt;
        this.retString = retString;
    }
    public ResultCallback(long handlerId , int respCode , int retInt , int extra){
        this.handlerId = handlerId ;
        this.respCode = respCode;
        this.retInt = retInt;

    }
    public ResultCallback(long handlerId , int respCode , int retInt , long extra){
        this.handlerId = handlerId ;
        this.respCode = respCode;
        this.retInt =retInt ;
    }
    public String getRetString(){
        return retString ;
    }
    /**
     * Only the two constructors taking retString set retString, so getRetString returns null for
     * objects built any other way.
     */
    public ResultCallback(long handlerId , int respCode , String retString){
        this.handlerId = handlerId ;
        this.respCode = respCode;
        this.retString = retString;
    }
}
