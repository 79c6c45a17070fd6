/*
 * Adapts LoanroductDb objects to the LoanroductDb SQLite table for DBFlow: typed Property
 * constants name the columns for queries, and the overrides give the library the SQL text and the
 * binding for each field. The INSERT and UPDATE strings list the 15 columns in the same order as
 * ALL_COLUMN_PROPERTIES and the binding methods, and the placeholder numbers in the binds depend
 * on that order. Rows are identified by id alone: the update WHERE, the delete, exists and the
 * primary condition all match on it. Reading goes the other way through loadFromCursor, which
 * looks up each column by name.
 */
package com.pelnemex.loan.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LoanroductDb_Table extends ModelAdapter<LoanroductDb>{


    /**
     * Each Property ties a column name to its Java type, so typed conditions such as id.eq(...)
     * can be built against this table.
     */
    public static final Property<Long> id = new Property<Long>(LoanroductDb.class, "id");

    public static final Property<Integer> loanAmount = new Property<Integer>(LoanroductDb.class, "loanAmount");

    public static final Property<Integer> auctualAmount = new Property<Integer>(LoanroductDb.class, "auctualAmount");

    public static final Property<Integer> loanDays = new Property<Integer>(LoanroductDb.class, "loanDays");

    public static final Property<Double> interestRate = new Property<Double>(LoanroductDb.class, "interestRate");

    public static final Property<Float> creditQueryFeeRate = new Property<Float>(LoanroductDb.class, "creditQueryFeeRate");

    public static final Property<Double> managementFeeRate = new Property<Double>(LoanroductDb.class, "managementFeeRate");

    public static final Property<Double> overdueFeeRate = new Property<Double>(LoanroductDb.class, "overdueFeeRate");

    public static final Property<Double> extraOverdueFeeRate = new Property<Double>(LoanroductDb.class, "extraOverdueFeeRate");

    public static final Property<Integer> extraOverdueFeeDays = new Property<Integer>(LoanroductDb.class, "extraOverdueFeeDays");

    public static final Property<Integer> continuationFee = new Property<Integer>(LoanroductDb.class, "continuationFee");

    public static final Property<Integer> loanId = new Property<Integer>(LoanroductDb.class, "loanId");

    public static final Property<String> type = new Property<String>(LoanroductDb.class, "type");

    public static final Property<String> productName = new Property<String>(LoanroductDb.class, "productName");

    public static final Property<String> createTime = new Property<String>(LoanroductDb.class, "createTime");

    /**
     * Same order as the INSERT column list; getAllColumnProperties returns this same array
     * instance on each call.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ id, loanAmount,auctualAmount,loanDays,
    interestRate,creditQueryFeeRate,managementFeeRate,overdueFeeRate,extraOverdueFeeRate,extraOverdueFeeDays,continuationFee,loanId,
            type,
            productName,
            createTime,
    };

    public LoanroductDb_Table(DatabaseDefinition database) {
        super(database); }

    @Override
    public final Class<LoanroductDb> getModelClass() {
        return LoanroductDb.class; }

    @Override
    public final String getTableName() {
        // The name comes back wrapped in backticks, matching the quoting in the SQL strings below.
        return "`LoanroductDb`"; }

    @Override
    public final LoanroductDb newInstance() {
        return new LoanroductDb(); }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps an unquoted name in backticks, so "loanAmount" and "`loanAmount`"
        // reach the same case; matching is case-sensitive.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`": {
                return id; }
            case "`loanAmount`": {
                return loanAmount; }
            case "`auctualAmount`": {
                return auctualAmount; }
            case "`loanDays`": {
                return loanDays; }
            case "`interestRate`": {
                return interestRate; }
            case "`creditQueryFeeRate`": {
                return creditQueryFeeRate; }
            case "`managementFeeRate`": {
                return managementFeeRate; }
            case "`overdueFeeRate`": {
                return overdueFeeRate; }
            case "`extraOverdueFeeRate`": {
                return extraOverdueFeeRate; }
            case "`extraOverdueFeeDays`": {
                return extraOverdueFeeDays; }
            case "`continuationFee`": {
                return continuationFee; }
            case "`loanId`": {
                return loanId; }
            case "`type`": {
                return type; }
            case "`productName`": {
                return productName; }
            case "`createTime`": {
                return createTime; }
            // A name not among the 15 columns, quoted or not, fails here instead of returning
            // null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column"); } }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES; }

    @Override
    public final void bindToInsertValues(ContentValues values, LoanroductDb model) {
        // Keys carry backticks like the SQL column names; numbers are boxed, and a null string is
        // put as a null value.
        values.put("`id`", Long.valueOf(model.id));
        values.put("`loanAmount`", Integer.valueOf(model.loanAmount));
        values.put("`auctualAmount`", Integer.valueOf(model.auctualAmount));
        values.put("`loanDays`", Integer.valueOf(model.loanDays));
        values.put("`interestRate`", Double.valueOf(model.interestRate));
        values.put("`creditQueryFeeRate`", Float.valueOf(model.creditQueryFeeRate));
        values.put("`managementFeeRate`", Double.valueOf(model.managementFeeRate));
        values.put("`overdueFeeRate`", Double.valueOf(model.overdueFeeRate));
        values.put("`extraOverdueFeeRate`", Double.valueOf(model.extraOverdueFeeRate));
        values.put("`extraOverdueFeeDays`", Integer.valueOf(model.extraOverdueFeeDays));
        values.put("`continuationFee`", Integer.valueOf(model.continuationFee));
        values.put("`loanId`", Integer.valueOf(model.loanId));
        values.put("`type`", model.type);
        values.put("`productName`", model.productName);
        values.put("`createTime`", model.createTime);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LoanroductDb model, int start) {
        // Positions start+1 to start+15 follow the INSERT column order; with start 0, id binds to
        // 1 and createTime to 15. Int fields go in through bindLong, widened without loss.
        statement.bindLong(start + 1, model.id);
        statement.bindLong(start + 2, model.loanAmount);
        statement.bindLong(start + 3, model.auctualAmount);
        statement.bindLong(start + 4, model.loanDays);
        statement.bindDouble(start + 5, model.interestRate);
        // The float rate widens to double here, so 0.1f is stored as about 0.10000000149, not 0.1.
        statement.bindDouble(start + 6, model.creditQueryFeeRate);
        statement.bindDouble(start + 7, model.managementFeeRate);
        statement.bindDouble(start + 8, model.overdueFeeRate);
        statement.bindDouble(start + 9, model.extraOverdueFeeRate);
        statement.bindLong(start + 10, model.extraOverdueFeeDays);
        statement.bindLong(start + 11, model.continuationFee);
        statement.bindLong(start + 12, model.loanId);
        // bindStringOrNull writes SQL NULL for a null field instead of failing.
        statement.bindStringOrNull(start + 13, model.type);
        statement.bindStringOrNull(start + 14, model.productName);
        statement.bindStringOrNull(start + 15, model.createTime);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LoanroductDb model) {
        // Slots 1 to 15 fill the SET list in column order, id included.
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.loanAmount);
        statement.bindLong(3, model.auctualAmount);
        statement.bindLong(4, model.loanDays);
        statement.bindDouble(5, model.interestRate);
        statement.bindDouble(6, model.creditQueryFeeRate);
        statement.bindDouble(7, model.managementFeeRate);
        statement.bindDouble(8, model.overdueFeeRate);
        statement.bindDouble(9, model.extraOverdueFeeRate);
        statement.bindLong(10, model.extraOverdueFeeDays);
        statement.bindLong(11, model.continuationFee);
        statement.bindLong(12, model.loanId);
        statement.bindStringOrNull(13, model.type);
        statement.bindStringOrNull(14, model.productName);
        statement.bindStringOrNull(15, model.createTime);
        // Slot 16 is the WHERE id; it is the same model.id as slot 1, so an update never moves a
        // row to a new id.
        statement.bindLong(16, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LoanroductDb model) {
        // Only the id placeholder of the DELETE query is bound.
        statement.bindLong(1, model.id); }

    @Override
    public final String getCompiledStatementQuery() {
        // Fifteen placeholders, one per column in ALL_COLUMN_PROPERTIES order; adding a column
        // means changing this string, the array, the update and create SQL, both insert binders,
        // the update binder and the cursor loader together.
        return "INSERT INTO `LoanroductDb`(`id`,`loanAmount`,`auctualAmount`,`loanDays`,`interestRate`,`creditQueryFeeRate`,`managementFeeRate`," +
                "`overdueFeeRate`,`extraOverdueFeeRate`,`extraOverdueFeeDays`,`continuationFee`,`loanId`,`type`,`productName`,`createTime`) VALUES " +
                "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list repeats the insert order, with one more placeholder for the WHERE id, 16 in
        // all.
        return "UPDATE `LoanroductDb` SET `id`=?,`loanAmount`=?,`auctualAmount`=?,`loanDays`=?,`interestRate`=?,`creditQueryFeeRate`=?," +
                "`managementFeeRate`=?,`overdueFeeRate`=?,`extraOverdueFeeRate`=?,`extraOverdueFeeDays`=?,`continuationFee`=?,`loanId`=?,`type`=?,`productName`=?" +
                ",`createTime`=? WHERE `id`=?"; }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LoanroductDb` WHERE `id`=?"; }

    @Override
    public final String getCreationQuery() {
        // int and long fields map to INTEGER, float and double to REAL, strings to TEXT; IF NOT
        // EXISTS leaves an existing table and its columns as they are.
        return "CREATE TABLE IF NOT EXISTS `LoanroductDb`(`id` INTEGER, `loanAmount` INTEGER, `auctualAmount` INTEGER, `loanDays` INTEGER, `interestRate` REAL, `creditQueryFeeRate` REAL, `managementFeeRate` REAL, `overdueFeeRate` REAL, `extraOverdueFeeRate` REAL, `extraOverdueFeeDays` INTEGER, `continuationFee` INTEGER, `loanId` INTEGER, `type` TEXT, `productName` TEXT, `createTime` TEXT, PRIMARY KEY(`id`))"; }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LoanroductDb model) {
        // Columns are looked up by name, so cursor column order does not matter; a missing or NULL
        // column gives 0 for numbers and null for strings.
        model.id = cursor.getLongOrDefault("id");
        model.loanAmount = cursor.getIntOrDefault("loanAmount");
        model.auctualAmount = cursor.getIntOrDefault("auctualAmount");
        model.loanDays = cursor.getIntOrDefault("loanDays");
        model.interestRate = cursor.getDoubleOrDefault("interestRate");
        // REAL is read back as float, so this rate keeps only float precision after a round trip.
        model.creditQueryFeeRate = cursor.getFloatOrDefault("creditQueryFeeRate");
        model.managementFeeRate = cursor.getDoubleOrDefault("managementFeeRate");
        model.overdueFeeRate = cursor.getDoubleOrDefault("overdueFeeRate");
        model.extraOverdueFeeRate = cursor.getDoubleOrDefault("extraOverdueFeeRate");
        model.extraOverdueFeeDays = cursor.getIntOrDefault("extraOverdueFeeDays");
        model.continuationFee = cursor.getIntOrDefault("continuationFee");
        model.loanId = cursor.getIntOrDefault("loanId");
        model.type = cursor.getStringOrDefault("type");
        model.productName = cursor.getStringOrDefault("productName");
        model.createTime = cursor.getStringOrDefault("createTime");
    }

    @Override
    public final boolean exists(LoanroductDb model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id through the given wrapper; hasData is true
        // when that count is above zero.
        return SQLite.selectCountOf()
                .from(LoanroductDb.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper); }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LoanroductDb model) {
        // The key condition holds only the id; no other field takes part in matching a row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause; }

}
