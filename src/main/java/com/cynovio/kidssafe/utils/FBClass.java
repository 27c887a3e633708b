/*
 * Runs Firestore reads on one collection and hands the results to a listener, showing a progress
 * dialog while the read is in flight. A constructor fixes the collection and the query shape (an
 * equality filter, an ordering, both, or neither), and opens the dialog when it is given a
 * context. setLimited can then cap the result at ten documents. ReadDB picks the limited or
 * unlimited fetch, and first takes the shared Firestore instance offline when
 * GlobalSettings.IsRefreshRequired is false. Every completion path ends in FirebaseTaskCompleted,
 * which closes the dialog and calls the listener, so the listener must be in place before that
 * callback runs.
 */
package com.cynovio.kidssafe.utils;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class FBClass {
    public static String FB_History="History";
    /**
     * When null, no progress dialog is opened or closed.
     */
    Context context;
    private FBClassListener listener;
    private String TableName;
    private String WhereCol="";
    private String WhereValue="";
    /**
     * These are the query-shape flags. FetchData and FetchDataLimited test IsSearchAndOrderBy
     * first, then IsSearch, then IsOrderBy, and fall back to reading the whole collection. Each
     * constructor sets at most one of them to true.
     */
    private boolean IsSearch;
    private boolean IsOrderBy=false;
    private String OrderBy;
    private Query.Direction direction;
    private boolean IsSearchAndOrderBy=false;
    /**
     * When true, ReadDB uses FetchDataLimited, which adds limit(10) to whichever query shape is
     * chosen. It starts false, so only setLimited turns it on.
     */
    private boolean IsLimited=false;

    public boolean isLimited() {
        return IsLimited;
    }

    public void setLimited(boolean limited) {
        IsLimited = limited;
    }

    /**
     * Holds the dialog returned by GlobalSettings.ProgressOpen in the constructor, which is passed
     * to ProgressClose when the query completes. A dialog opened here stays up until a ReadDB
     * query on this object finishes.
     */
    Dialog progressLoading;


    public void setFBClassListener(FBClassListener listener) {
        this.listener = listener;
    }

    /**
     * onFBDataAvailable gets the task only when it succeeded, and that includes an empty result.
     * onFBNoData gets the fixed text "No data available" on any failure.
     */
    public interface FBClassListener {
        void onFBDataAvailable(Task<QuerySnapshot> task);
        void onFBNoData(String message);
    }

    /**
     * In constructors without a listener parameter, this.listener = listener assigns the field to
     * itself, so it stays null. setFBClassListener must be called before ReadDB's query completes,
     * otherwise FirebaseTaskCompleted has no listener to call.
     */
    public FBClass(Context context,String TableName) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        IsSearch=false;
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    public FBClass(Context context,String TableName,FBClassListener listener) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        IsSearch=false;
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    /**
     * Builds an ordered read of the whole collection by the OrderBy field in the given direction;
     * WhereCol and WhereValue keep their empty defaults.
     */
    public FBClass(Context context,String TableName,String OrderBy,Query.Direction direction) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        this.OrderBy=OrderBy;
        this.direction=direction;
        IsOrderBy=true;

        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    public FBClass(Context context,String TableName,String OrderBy,Query.Direction direction,FBClassListener listener) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        this.OrderBy=OrderBy;
        this.direction=direction;
        IsOrderBy=true;
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    /**
     * Combines an equality filter with an ordering. Firestore can require a composite index for a
     * filter on one field ordered by another; without that index the task fails and the listener
     * gets onFBNoData.
     */
    public FBClass(Context context, String TableName, String WhereCol, String WhereValue, String OrderBy, Query.Direction direction) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        this.WhereCol=WhereCol;
        this.WhereValue=WhereValue;
        this.OrderBy=OrderBy;
        this.direction=direction;
        IsSearchAndOrderBy=true;
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    public FBClass(Context context, String TableName, String WhereCol, String WhereValue, String OrderBy, Query.Direction direction, FBClassListener listener) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        this.WhereCol=WhereCol;
        this.WhereValue=WhereValue;
        this.OrderBy=OrderBy;
        this.direction=direction;
        IsSearchAndOrderBy=true;
        GlobalSettings.Log(" TableName: "+TableName+" "+ WhereCol+" "+WhereValue+" "+OrderBy);
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }

    /**
     * Builds an equality filter only, matching documents whose WhereCol field equals WhereValue as
     * a string. A field stored as the number 5 therefore does not match the value "5".
     */
    public FBClass(Context context, String TableName, String WhereCol, String WhereValue) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        this.WhereCol=WhereCol;
        this.WhereValue=WhereValue;
        IsSearch=true;
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    public FBClass(Context context, String TableName, String WhereCol, String WhereValue, FBClassListener listener) {
        this.listener = listener;
        this.context=context;
        this.TableName=TableName;
        this.WhereCol=WhereCol;
        this.WhereValue=WhereValue;
        IsSearch=true;
        if(context!=null){
            progressLoading = GlobalSettings.ProgressOpen(context, progressLoading);
        }
    }
    /**
     * Both branches run the same fetch; the only difference is that when
     * GlobalSettings.IsRefreshRequired is false, the network is disabled first so Firestore
     * answers from its local cache. disableNetwork acts on the instance returned by getInstance,
     * which is shared across the app, so later reads elsewhere also stay offline until the network
     * is enabled again, and this class never does that.
     */
    public void ReadDB() {
        FirebaseFirestore db=FirebaseFirestore.getInstance();
        if(IsLimited){
            if(GlobalSettings.IsRefreshRequired){
                FetchDataLimited(db);
            }else {
                db.disableNetwork();
                FetchDataLimited(db);
            }
        }else {
            if(GlobalSettings.IsRefreshRequired){
                FetchData(db);
            }else {
                //Offline
                db.disableNetwork();
                FetchData(db);
            }
        }

    }

    /**
     * Uses the same four query shapes as FetchData, each with limit(10) applied after any
     * ordering, so an ordered query returns the first ten documents in that order. For shapes
     * without a filter, the log line shows the empty WhereCol and WhereValue defaults.
     */
    private void FetchDataLimited(FirebaseFirestore db) {
        GlobalSettings.Log(TableName+ " "+WhereCol+" "+WhereValue);
        if(IsSearchAndOrderBy){
            db.collection(TableName).whereEqualTo(WhereCol,WhereValue)
                    .orderBy(OrderBy,direction).limit(10)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }else if(IsSearch){
            db.collection(TableName).whereEqualTo(WhereCol,WhereValue).limit(10).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }else if(IsOrderBy){
            db.collection(TableName).orderBy(OrderBy,direction).limit(10).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }else{
            // With no filter or ordering, this returns ten documents of the collection in
            // Firestore's default order by document ID.
            db.collection(TableName).limit(10).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }
    }

    /**
     * The unlimited version builds the query for the one shape whose flag is set and routes its
     * completion, success or failure, to FirebaseTaskCompleted.
     */
    private void FetchData(FirebaseFirestore db) {
        if(IsSearchAndOrderBy){
            db.collection(TableName).whereEqualTo(WhereCol,WhereValue)
                    .orderBy(OrderBy,direction).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }else if(IsSearch){
            db.collection(TableName).whereEqualTo(WhereCol,WhereValue).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }else if(IsOrderBy){
            db.collection(TableName).orderBy(OrderBy,direction).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }else{
            // When no flag is set (the constructors that take only a context, a collection name
            // and optionally a listener), this reads every document in the collection.
            db.collection(TableName).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            GlobalSettings.Log("Online Data");
                            FirebaseTaskCompleted(task);
                        }
                    });
        }
    }

    /**
     * Closes the dialog before dispatching, so it is closed whether the task succeeded or failed.
     */
    private void FirebaseTaskCompleted(Task<QuerySnapshot> task) {
        if(context!=null){
            GlobalSettings.ProgressClose(context, progressLoading);
        }
        GlobalSettings.Log("FB Task complete");
        if (task.isSuccessful()) {
            listener.onFBDataAvailable(task);
        } else {
            // The exception detail goes only to the log; the listener receives the fixed message.
            GlobalSettings.Log("Error getting documents: " + task.getException().getMessage());
            listener.onFBNoData("No data available");
        }
    }
}
