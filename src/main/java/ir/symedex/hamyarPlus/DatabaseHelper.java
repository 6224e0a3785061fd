/*
 * Wraps the app's single SQLite database: it creates eleven tables on first open, drops and
 * rebuilds them on a version change, and offers one method per read, insert, update, delete or
 * count. Each method gets its connection from getWritableDatabase, which SQLiteOpenHelper opens
 * once and then reuses, so the first call on a fresh install runs onCreate. Query methods return
 * open Cursors that the caller must close, as ClassInfoDialog does, while the count helpers close
 * their own. Tables are linked only by plain columns such as daneshjoo_id, class_id, uni and dars,
 * with no foreign keys, so edits and deletes never cascade.
 */
package ir.symedex.hamyarPlus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name SQLiteOpenHelper opens in the app's private database directory; changing it starts
     * a new, empty database.
     */
    public static String databaseName = "database.db";
    /**
     * Only insertUniversity and getAllUniversityRows read this field; the other tbl_uni methods
     * spell the name out, so changing it alone would split them across two tables.
     */
    public static String uniTable = "tbl_uni";
    public static String idColumn = "id";
    public static String nameColumn = "name";
    public static String picColumn="pic";

    public DatabaseHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on next open, which drops
        // every table and its data.
        super(context, databaseName, null, 31);

    }

    /**
     * The id is spliced in as a quoted literal; the column's INTEGER affinity turns '5' into 5 so
     * it matches, while a null id becomes 'null' and matches nothing.
     */
    public Cursor getGrade(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_nomre where id ='" + id + "'", null);

    }
    /**
     * The day is bound as an argument, so it is compared as text; a null day is bound as the
     * string "null" by String.valueOf.
     */
    public Cursor    getClassesByDay(String day){
        return getWritableDatabase().rawQuery("select * from tbl_class WHERE rooz=? ORDER BY rooz_int ASC", new String[]{String.valueOf(day)});

    }

    /**
     * Seeds the single tbl_noti row if it is missing, with an empty rooz. On a new table the first
     * insert gets id 1, the row setDateOfNotif and clearNotifDate write to. Calling this again
     * changes nothing once row 1 exists.
     */
    public void ensureNotiRow() {

        SQLiteDatabase db = getWritableDatabase();
        Cursor calls = db.rawQuery("select * from tbl_noti where id ='1'", null);
        if (calls.getCount() <= 0) {
            ContentValues cv = new ContentValues();//Values to enter
            cv.put("rooz", "");
            db.insert("tbl_noti", null, cv);
        }
        calls.close();

    }

    /**
     * Rewrites nomre, comment and jahat of one grade; daneshjoo_id, tarikh and tarikh_ago keep
     * their inserted values. A null id builds "id =null", which matches no row.
     */
    public void updateGrade(Integer id, Float nomre, String comment, String jahat) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("nomre", nomre);
        newValues.put("comment", comment);
        newValues.put("jahat", jahat);

        db.update("tbl_nomre", newValues, "id" + " =" + id, null);
    }

    /**
     * Touches only flag_read, so a reminder can be marked read without resending the other fields
     * that updateReminder requires.
     */
    public void updateFlagRead(Integer id, String flag_read) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("flag_read", flag_read);

        db.update("tbl_yadavar", newValues, "id" + " =" + id, null);
    }
    /**
     * Only matn and onvan change; class_id and the date columns set by insertNote stay as they
     * were.
     */
    public void updateNote(Integer id, String matn, String onvan) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("matn", matn);
        newValues.put("onvan", onvan);


        db.update("tbl_yad", newValues, "id" + " =" + id, null);
    }

    /**
     * Rewrites every tbl_class column except sal and term, which keep their values from
     * insertClass.
     */
    public void updateClass(Integer id, String uni, String className, Integer rooz_int, String rooz, Integer saat, Integer ta, String dars, String tozihat) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("uni", uni);
        newValues.put("class", className);
        newValues.put("rooz_int", rooz_int);
        newValues.put("rooz", rooz);
        newValues.put("saat", saat);
        newValues.put("ta", ta);
        newValues.put("dars", dars);
        newValues.put("tozihat", tozihat);
        db.update("tbl_class", newValues, "id" + " =" + id, null);
    }

    /**
     * Overwrites all ten data columns of the reminder, so callers must pass current values for
     * fields they do not mean to change.
     */
    public void updateReminder(Integer id, String matn, String onvan, String
            flag, Integer sal, Integer mah, Integer rooz, Integer saat, Integer daghighe, Integer tarikh, String
                                       flag_read) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("matn", matn);
        newValues.put("onvan", onvan);
        newValues.put("flag", flag);
        newValues.put("sal", sal);
        newValues.put("mah", mah);
        newValues.put("rooz", rooz);
        newValues.put("saat", saat);
        newValues.put("daghighe", daghighe);
        newValues.put("tarikh", tarikh);
        newValues.put("flag_read", flag_read);

        db.update("tbl_yadavar", newValues, "id" + " =" + id, null);
    }

    /**
     * Leaves uni, az, ta, sal and term as insertStudent wrote them; uni changes for students go
     * through updateStudentUniversity.
     */
    public void updateStudent(Integer id, String stName, String stFName, String stPic, String stClass, String stJensiat,
                              Integer classId) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("daneshjoo_name", stName);
        newValues.put("daneshjoo_famili", stFName);
        newValues.put("pic", stPic);
        newValues.put("class", stClass);
        newValues.put("jensiyat", stJensiat);
        newValues.put("class_id", classId);
        db.update("tbl_daneshjoo", newValues, "id" + " =" + id, null);
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, so true means a row was added. Both a tarikh
     * text and a tarikh_ago text are stored for the same grade.
     */
    public boolean insertGrade(Integer daneshjoo_id, Float nomre, String date, String comment, String jahat, String
            tarikh_ago) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("daneshjoo_id", daneshjoo_id);
        cv.put("nomre", nomre);
        cv.put("tarikh", date);
        cv.put("comment", comment);
        cv.put("jahat", jahat);
        cv.put("tarikh_ago", tarikh_ago);
        long res = db.insert("tbl_nomre", null, cv);
        return res != -1;
    }

    /**
     * tarikh_adad and tarikh are always written as 0 and an empty string here; tarikh_ago is the
     * only date value taken from the caller.
     */
    public boolean insertNote(Integer classId, String matn, String onvan, String tarikh_ago) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("class_id", classId);
        cv.put("tarikh_adad", 0);
        cv.put("tarikh", "");
        cv.put("matn", matn);
        cv.put("onvan", onvan);
        cv.put("tarikh_ago", tarikh_ago);


        long res = db.insert("tbl_yad", null, cv);
        return res != -1;
    }

    /**
     * The row id is chosen by AUTOINCREMENT; the same name can be inserted twice, since the schema
     * has no unique constraint.
     */
    public boolean insertUniversity(String name, String pic) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("name", name);
        cv.put("pic", pic);
        long res = db.insert(uniTable, null, cv);
        return res != -1;
    }

    /**
     * The day is kept twice: rooz as text for getClassesByDay and rooz_int as a number that
     * getAllClasses and getClassesByDay sort on.
     */
    public boolean insertClass(String uni, String className, Integer rooz_int, String rooz, Integer saat, Integer ta,
                               String dars, Integer sal, String term, String tozihat) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("uni", uni);
        cv.put("class", className);
        cv.put("rooz_int", rooz_int);
        cv.put("rooz", rooz);
        cv.put("saat", saat);
        cv.put("ta", ta);
        cv.put("dars", dars);
        cv.put("sal", sal);
        cv.put("term", term);
        cv.put("tozihat", tozihat);
        long res = db.insert("tbl_class", null, cv);
        return res != -1;
    }

    /**
     * Writes all ten reminder columns at once; flag_read can later be changed alone through
     * updateFlagRead.
     */
    public boolean insertReminder(String matn, String onvan, String flag, Integer
            sal, Integer mah, Integer rooz, Integer saat, Integer daghighe, Integer tarikh, String flag_read) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("matn", matn);
        cv.put("onvan", onvan);
        cv.put("flag", flag);
        cv.put("sal", sal);
        cv.put("mah", mah);
        cv.put("rooz", rooz);
        cv.put("saat", saat);
        cv.put("daghighe", daghighe);
        cv.put("tarikh", tarikh);
        cv.put("flag_read", flag_read);
        long res = db.insert("tbl_yadavar", null, cv);
        return res != -1;
    }

    /**
     * class_id links the student to a tbl_class row for getStudentsByClass, while uni and class
     * are stored as separate text copies.
     */
    public boolean insertStudent(String stName, String stFName, String stPic, String stUni, String stClass, Integer az,
                                 Integer ta, Integer sal, String term, String stJensiat, Integer classId) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("daneshjoo_name", stName);
        cv.put("daneshjoo_famili", stFName);
        cv.put("pic", stPic);
        cv.put("uni", stUni);
        cv.put("class", stClass);
        cv.put("az", az);
        cv.put("ta", ta);
        cv.put("sal", sal);
        cv.put("term", term);
        cv.put("jensiyat", stJensiat);
        cv.put("class_id", classId);
        long res = db.insert("tbl_daneshjoo", null, cv);
        return res != -1;
    }
    /**
     * Matches on the primary key, so the cursor holds zero or one row.
     */
    public Cursor getReminderById(Integer id) {
        return getWritableDatabase().rawQuery("select * from tbl_yadavar where id ='" + id + "'", null);
    }
    /**
     * Matches the tbl_class uni text column exactly as stored by insertClass or rewritten by
     * updateClassUniversity.
     */
    public Cursor getClassesByUniversity(String id) {

        return getWritableDatabase().rawQuery("select * from tbl_class where uni=?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns "yes" when some tbl_noti row's rooz equals today's date, otherwise "no".
     * After setDateOfNotif it stays "yes" until the date changes or clearNotifDate runs.
     */
    public String getStatusOfNotif() {
        SQLiteDatabase db = getWritableDatabase();
        // The stored rooz and today's value both come from CurrentDate.getDate and are compared as
        // text, so any change to that format must be made in both places.
        Cursor calls = db.rawQuery("select * from tbl_noti where rooz ='" + dateutils.CurrentDate.getDate() + "'", null);
        int count = 0;
        // Counting by stepping through the cursor; any positive count gives "yes".
        while (calls.moveToNext()) {
            count = count + 1;
        }
        calls.close();
        return count > 0 ? "yes" : "no";
    }

    /**
     * Writing id back with its own value leaves the key unchanged; only class_name really changes.
     */
    public void updateCourseName(Integer id, String dars) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("id", id);
        newValues.put("class_name", dars);
        db.update("tbl_dars", newValues, "id" + " =" + id, null);
    }

    /**
     * tbl_class keeps the course as dars text, not as a tbl_dars id, so renaming a course in
     * tbl_dars reaches existing classes only if this also runs with the old and new names.
     */
    public void updateClassCourse(String oldCourse, String newCourse) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();

        newValues.put("dars", newCourse);
        db.update("tbl_class", newValues, "dars" + " =?", new String[]{String.valueOf(oldCourse)});
    }

    /**
     * tbl_gheybat also has a class_id column, which this insert leaves NULL.
     */
    public boolean insertAbsence(Integer daneshjoo_id, String tarikh, String dalil) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("daneshjoo_id", daneshjoo_id);
        cv.put("tarikh", tarikh);
        cv.put("dalil", dalil);
        long res = db.insert("tbl_gheybat", null, cv);
        return res != -1;
    }

    /**
     * Newest first, since AUTOINCREMENT ids only grow.
     */
    public Cursor getAllReminders() {

        return getWritableDatabase().rawQuery("select * from tbl_yadavar ORDER BY id DESC", null);
    }

    /**
     * Returns every grade for one student, in whatever order SQLite yields, because no ORDER BY is
     * given.
     */
    public Cursor getGradesByStudent(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_nomre where daneshjoo_id ='" + id + "'", null);

    }

    /**
     * Renames only the tbl_uni row; classes and students keep the old uni text until
     * updateClassUniversity and updateStudentUniversity run with the old and new names.
     */
    public void updateUniversityName(Integer id, String uniName) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("id", id);
        newValues.put("name", uniName);
        db.update("tbl_uni", newValues, "id" + " =" + id, null);
    }

    /**
     * Same shape as insertAbsence and insertPositivePoint; class_id stays NULL here as well.
     */
    public boolean insertNegativePoint(Integer daneshjoo_id, String tarikh, String dalil) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("daneshjoo_id", daneshjoo_id);
        cv.put("tarikh", tarikh);
        cv.put("dalil", dalil);
        long res = db.insert("tbl_manfi", null, cv);
        return res != -1;
    }

    /**
     * The course is stored under the class_name column; tbl_dars has no other data column.
     */
    public boolean insertCourse(String name) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("class_name", name);
        long res = db.insert("tbl_dars", null, cv);
        return res != -1;
    }

    /**
     * Moves every class whose uni text equals oldUni to newUni; with no match nothing changes.
     */
    public void updateClassUniversity(String oldUni, String newUni) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("uni", newUni);
        db.update("tbl_class", newValues, "uni" + " =?", new String[]{String.valueOf(oldUni)});
    }

    /**
     * Same rows as getCourses, but ordered by id, which is insertion order.
     */
    public Cursor getAllCourses() {

        return getWritableDatabase().rawQuery("select * from tbl_dars ORDER BY id ASC", null);

    }

    /**
     * The cursor is read by column index in ClassInfoDialog, so it depends on the column order in
     * onCreate.
     */
    public Cursor getClassById(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_class where id ='" + id + "'", null);
    }

    /**
     * Writes into tbl_mosbat, the table countPositivePoint and getPositivePoints read.
     */
    public boolean insertPositivePoint(Integer daneshjoo_id, String tarikh, String dalil) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();//Values to enter
        cv.put("daneshjoo_id", daneshjoo_id);
        cv.put("tarikh", tarikh);
        cv.put("dalil", dalil);
        long res = db.insert("tbl_mosbat", null, cv);
        return res != -1;
    }

    /**
     * Same rename as updateClassUniversity, applied to tbl_daneshjoo's uni text.
     */
    public void updateStudentUniversity(String oldUni, String newUni) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("uni", newUni);
        db.update("tbl_daneshjoo", newValues, "uni" + " =?", new String[]{String.valueOf(oldUni)});
    }


    /**
     * Ordered by id; getAllUniversityRows reads the same table with no ordering.
     */
    public Cursor getUniversities() {

        return getWritableDatabase().rawQuery("select * from tbl_uni ORDER BY id ASC", null);

    }

    /**
     * Primary-key lookup, so the cursor has at most one row.
     */
    public Cursor getNoteById(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_yad where id='" + id + "'", null);
    }

    /**
     * Sorted by the numeric rooz_int, not the rooz text, so the numbers stored there decide the
     * order.
     */
    public Cursor getAllClasses() {
        return getWritableDatabase().rawQuery("select * from tbl_class ORDER BY rooz_int ASC", null);
    }

    /**
     * Newest note first, since ids only grow.
     */
    public Cursor getNotesByClass(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_yad where class_id='" + id + "' ORDER BY id DESC", null);
    }

    /**
     * The table name comes from uniTable, so the statement follows any change to that field.
     */
    public Cursor getAllUniversityRows() {

        return getWritableDatabase().rawQuery("select * from " + uniTable, null);

    }

    /**
     * Uses the numeric class_id link, not the student's class text.
     */
    public Cursor getStudentsByClass(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_daneshjoo where class_id='" + id + "'", null);
    }

    /**
     * No ORDER BY, so the order is whatever SQLite returns.
     */
    public Cursor getCourses() {

        return getWritableDatabase().rawQuery("select * from tbl_dars", null);
    }
    /**
     * Primary-key lookup returning zero or one row.
     */
    public Cursor getStudentById(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_daneshjoo where id='" + id + "'", null);
    }

    /**
     * Counts through countRows, which closes its cursor, so no cursor is left for the caller.
     */
    public Integer countNegPoint(Integer id) {

        return countRows("select * from tbl_manfi where daneshjoo_id='" + id + "'");

    }

    /** The number of rows a query returns; its cursor is closed before returning. */
    private Integer countRows(String sql) {
        Cursor calls = getWritableDatabase().rawQuery(sql, null);
        Integer count = calls.getCount();
        calls.close();
        return count;
    }


    /**
     * Stores today's date in row id 1. If ensureNotiRow has not created that row yet, nothing
     * changes.
     */
    public void setDateOfNotif() {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("rooz", dateutils.CurrentDate.getDate());
        db.update("tbl_noti", newValues, "id" + " =" + 1, null);
    }

    /**
     * Same pattern as countNegPoint, against tbl_mosbat.
     */
    public Integer countPositivePoint(Integer id) {

        return countRows("select * from tbl_mosbat where daneshjoo_id='" + id + "'");


    }

    /**
     * Undoes setDateOfNotif by writing back the empty rooz that ensureNotiRow seeds; like that
     * method, it does nothing if row 1 is missing.
     */
    public void clearNotifDate() {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues newValues = new ContentValues();
        newValues.put("rooz", "");
        db.update("tbl_noti", newValues, "id" + " =" + 1, null);
    }

    /**
     * Counts the student's tbl_gheybat rows through countRows.
     */
    public Integer countAbsence(Integer id) {

        return countRows("select * from tbl_gheybat where daneshjoo_id='" + id + "'");
    }

    /**
     * Open cursor over one student's tbl_manfi rows; the caller closes it.
     */
    public Cursor getNegativePoints(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_manfi where daneshjoo_id='" + id + "'", null);
    }

    /**
     * Open cursor over one student's tbl_mosbat rows; the caller closes it.
     */
    public Cursor getPositivePoints(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_mosbat where daneshjoo_id='" + id + "'", null);
    }
    /**
     * Open cursor over one student's tbl_gheybat rows; the caller closes it.
     */
    public Cursor getAbsences(Integer id) {

        return getWritableDatabase().rawQuery("select * from tbl_gheybat where daneshjoo_id='" + id + "'", null);
    }

    /**
     * Only the tbl_daneshjoo row goes; grade, point and absence rows that carry this student's id
     * stay in their tables.
     */
    public boolean deleteStudent(Integer id){
        SQLiteDatabase db = getWritableDatabase();
        long res=db.delete("tbl_daneshjoo","id=?",new String[]{String.valueOf(id)});
        return res!=-1;
    }

    /**
     * Runs when the first getWritableDatabase call creates the database file, and again at the end
     * of onUpgrade. Column order here fixes the indexes readers use; for example, ClassInfoDialog
     * reads column 7 of tbl_class as dars.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tbl_uni (id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,pic TEXT  )");
        // Columns in order: id, uni, class, rooz_int, rooz, saat, ta, dars, sal, term, tozihat,
        // giving indexes 0 to 10.
        db.execSQL("create table tbl_class (id INTEGER PRIMARY KEY AUTOINCREMENT,uni TEXT,class TEXT, rooz_int " +
                "INTEGER, rooz TEXT,saat INTEGER,ta INTEGER,dars TEXT,sal INTEGER,term TEXT,tozihat TEXT )");
        db.execSQL("create table tbl_dars (id INTEGER PRIMARY KEY AUTOINCREMENT,class_name TEXT )");
        // class_id links to tbl_class.id, while uni and class hold text copies.
        db.execSQL("create table tbl_daneshjoo (id INTEGER PRIMARY KEY AUTOINCREMENT,daneshjoo_name TEXT," +
                "daneshjoo_famili TEXT,pic TEXT,uni TEXT,class TEXT,az INTEGER,ta INTEGER,sal INTEGER,term TEXT," +
                "jensiyat TEXT,class_id INTEGER )");
        // tbl_manfi, tbl_mosbat and tbl_gheybat share one shape; rows link to a student through
        // daneshjoo_id.
        db.execSQL("create table tbl_manfi (id INTEGER PRIMARY KEY AUTOINCREMENT,daneshjoo_id INTEGER , tarikh TEXT ," +
                "dalil TEXT,class_id INTEGER )");
        db.execSQL("create table tbl_mosbat (id INTEGER PRIMARY KEY AUTOINCREMENT,daneshjoo_id INTEGER , tarikh TEXT ," +
                "dalil TEXT,class_id INTEGER )");
        db.execSQL("create table tbl_gheybat (id INTEGER PRIMARY KEY AUTOINCREMENT,daneshjoo_id INTEGER , tarikh TEXT" +
                " ,dalil TEXT,class_id INTEGER  )");
        db.execSQL("create table tbl_yad (id INTEGER PRIMARY KEY AUTOINCREMENT,class_id INTEGER ,tarikh_adad INTEGER" +
                " , tarikh TEXT, matn TEXT , onvan TEXT,tarikh_ago TEXT)");
        db.execSQL("create table tbl_nomre (id INTEGER PRIMARY KEY AUTOINCREMENT,daneshjoo_id INTEGER ,nomre FLOAT , " +
                "tarikh TEXT, comment TEXT , jahat TEXT,tarikh_ago TEXT)");
        // Holds at most the one row seeded by ensureNotiRow, which tracks the date used by the
        // notification check.
        db.execSQL("create table tbl_noti (id INTEGER PRIMARY KEY AUTOINCREMENT,rooz TEXT)");
        // Time is split into sal, mah, rooz, saat and daghighe integers plus a separate tarikh
        // integer, all written by insertReminder and updateReminder.
        db.execSQL("create table tbl_yadavar (id INTEGER PRIMARY KEY AUTOINCREMENT,matn TEXT,onvan TEXT,flag TEXT" +
                ",sal INTEGER,mah INTEGER,rooz INTEGER,saat INTEGER,daghighe INTEGER,tarikh INTEGER,flag_read TEXT)");

    }

    /**
     * Any version change, up or down the chain, drops all eleven tables and rebuilds them empty
     * through onCreate, so every stored record is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS tbl_uni");
        db.execSQL("DROP TABLE IF EXISTS tbl_class");
        db.execSQL("DROP TABLE IF EXISTS tbl_dars");
        db.execSQL("DROP TABLE IF EXISTS tbl_daneshjoo");
        db.execSQL("DROP TABLE IF EXISTS tbl_manfi");
        db.execSQL("DROP TABLE IF EXISTS tbl_mosbat");
        db.execSQL("DROP TABLE IF EXISTS tbl_gheybat");
        db.execSQL("DROP TABLE IF EXISTS tbl_yad");
        db.execSQL("DROP TABLE IF EXISTS tbl_nomre");
        db.execSQL("DROP TABLE IF EXISTS tbl_noti");
        db.execSQL("DROP TABLE IF EXISTS tbl_yadavar");
        onCreate(db);
    }

    /**
     * Classes and students whose uni text names this university keep that text after the row is
     * gone.
     */
    public boolean deleteUniversity(Integer id) {
        SQLiteDatabase db = getWritableDatabase();
        long res = db.delete("tbl_uni", "id=?", new String[]{String.valueOf(id)});
        return res != -1;
    }

    /**
     * Classes keep their dars text even after the matching tbl_dars row is removed.
     */
    public boolean deleteCourse(Integer id) {
        SQLiteDatabase db = getWritableDatabase();
        long res = db.delete("tbl_dars", "id=?", new String[]{String.valueOf(id)});
        return res != -1;
    }

    public boolean deleteGrade(Integer id) {
        SQLiteDatabase db = getWritableDatabase();
        long res = db.delete("tbl_nomre", "id=?", new String[]{String.valueOf(id)});
        return res != -1;
    }

    /**
     * Students and notes that point at this id through class_id stay in their tables.
     */
    public boolean deleteClass(Integer id) {
        SQLiteDatabase db = getWritableDatabase();
        long res = db.delete("tbl_class", "id=?", new String[]{String.valueOf(id)});
        return res != -1;
    }
    /**
     * Removes one negative-point row by its own id, not by student.
     */
    public boolean deleteNegativePoint(Integer id){
        SQLiteDatabase db = getWritableDatabase();
        long res=db.delete("tbl_manfi","id=?",new String[]{String.valueOf(id)});
        return res!=-1;
    }
    public boolean deletePositivePoint(Integer id){
        SQLiteDatabase db = getWritableDatabase();
        long res=db.delete("tbl_mosbat","id=?",new String[]{String.valueOf(id)});
        return res!=-1;
    }
    public boolean deleteAbsence(Integer id){
        SQLiteDatabase db = getWritableDatabase();
        long res=db.delete("tbl_gheybat","id=?",new String[]{String.valueOf(id)});
        return res!=-1;
    }

    /**
     * Removes one reminder by id; the notification date in tbl_noti is kept apart and is not
     * touched.
     */
    public boolean deleteReminder(Integer id){
        SQLiteDatabase db = getWritableDatabase();
        long res=db.delete("tbl_yadavar","id=?",new String[]{String.valueOf(id)});
        return res!=-1;
    }

    public boolean deleteNote(Integer id){
        SQLiteDatabase db = getWritableDatabase();
        long res=db.delete("tbl_yad","id=?",new String[]{String.valueOf(id)});
        return res!=-1;
    }
}
