/*
 * Holds a handler id, a response code and an int adInfo, a string or both, set by whichever
 * constructor is used and read back through getters or the public fields.
 */
package app.bus.internal.handler.EventKeys;

public class  ResultCallback {
    public int classRef02;
    public long classRef01 ;
    public String classRef04 ;
    /**
     * Stays 0 unless the object is built by one of the three constructors that take an int in third place.
     */
    public int adInfo ;
    public int getAdInfo(){
        return adInfo ;
    }

    public int getClassRef02() {
        return classRef02;
    }

    public long getClassRef01() {
        return classRef01;
    }

    public ResultCallback(long handlerId, int respCode, int classRef01, String retString ){
        this.classRef01 = handlerId;
        this.classRef02 = respCode ;
        this.adInfo = classRef01;
        this.classRef04 = retString;
    }
    public ResultCallback(long handlerId , int respCode , int adInfo , int extra){
        this.classRef01 = handlerId ;
        this.classRef02 = respCode;
        this.adInfo = adInfo;

    }
    public ResultCallback(long handlerId , int respCode , int adInfo , long extra){
        this.classRef01 = handlerId ;
        this.classRef02 = respCode;
        this.adInfo =adInfo ;
    }
    public String getClassRef04(){
        return classRef04 ;
    }
    /**
     * Only the two constructors taking retString set classRef04, so getClassRef04 returns null for
     * objects built any other way.
     */
    public ResultCallback(long handlerId , int respCode , String retString){
        this.classRef01 = handlerId ;
        this.classRef02 = respCode;
        this.classRef04 = retString;
    }
}
