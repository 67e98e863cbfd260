/*
 * Maps SupportBean objects to rows of the SUPPORT_BEAN table and back: Properties names the
 * sixteen columns, createTable and dropTable manage the table, the two bindValues fill an insert
 * or update statement, and the readEntity methods rebuild beans from a cursor. Column order is the
 * shared contract: a property's ordinal, its place in the CREATE statement, its bind index minus
 * one and its cursor offset must all agree. The FAQ list and the card are stored as text through
 * two converters, and customId is filled from the row id after an insert.
 */
package com.solvivik.smart.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;
import com.solvivik.smart.bean.CardBean;
import com.solvivik.smart.bean.CardBeanConverter;
import com.solvivik.smart.bean.FaqListConverter;
import com.solvivik.smart.bean.SupportFAQListBean;

import com.solvivik.smart.bean.SupportBean;

// In the form greenDAO 3.3.0 generates; it must follow the fields of bean.SupportBean.
/**
 * DAO for table "SUPPORT_BEAN".
*/
public class SupportBeanDao extends AbstractDao<SupportBean, Long> {

    public static final String TABLENAME = "SUPPORT_BEAN";

    /**
     * Properties of entity SupportBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only customId is the primary key (the true flag), and it maps to the column _id; the
         * other columns take upper-case forms of their field names.
         */
        public final static Property CustomId = new Property(0, Long.class, "customId", true, "_id");
        public final static Property SendTime = new Property(1, String.class, "sendTime", false, "SEND_TIME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property StrContent = new Property(3, String.class, "strContent", false, "STR_CONTENT");
        public final static Property ContentUrl = new Property(4, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property MessageType = new Property(5, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property SendUserId = new Property(6, String.class, "sendUserId", false, "SEND_USER_ID");
        public final static Property RecverUserId = new Property(7, String.class, "recverUserId", false, "RECVER_USER_ID");
        /**
         * Typed String because the column holds the converter's text, not the list itself.
         */
        public final static Property SupportFAQListBeans = new Property(8, String.class, "supportFAQListBeans", false, "SUPPORT_FAQLIST_BEANS");
        public final static Property CardBean = new Property(9, String.class, "cardBean", false, "CARD_BEAN");
        /**
         * Primitive int, like msgType, so its column is NOT NULL and it is bound and read without
         * a null check.
         */
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property MsgId = new Property(12, String.class, "msgId", false, "MSG_ID");
        /**
         * Integer rather than int, so unlike type it may be null and its column allows NULL.
         */
        public final static Property OpenEvaluation = new Property(13, Integer.class, "openEvaluation", false, "OPEN_EVALUATION");
        public final static Property RandomId = new Property(14, String.class, "randomId", false, "RANDOM_ID");
        public final static Property MsgType = new Property(15, int.class, "msgType", false, "MSG_TYPE");
    }

    /**
     * The same converter instances serve binding and reading, turning the FAQ list and card into
     * TEXT and back.
     */
    private final FaqListConverter supportFAQListBeansConverter = new FaqListConverter();
    private final CardBeanConverter cardBeanConverter = new CardBeanConverter();

    public SupportBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, which ties the DAO to that session.
     */
    public SupportBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising a SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any used before, so ids
        // of deleted messages are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPORT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: customId
                "\"SEND_TIME\" TEXT," + // 1: sendTime
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"STR_CONTENT\" TEXT," + // 3: strContent
                "\"CONTENT_URL\" TEXT," + // 4: contentUrl
                "\"MESSAGE_TYPE\" TEXT," + // 5: messageType
                "\"SEND_USER_ID\" TEXT," + // 6: sendUserId
                "\"RECVER_USER_ID\" TEXT," + // 7: recverUserId
                "\"SUPPORT_FAQLIST_BEANS\" TEXT," + // 8: supportFAQListBeans
                "\"CARD_BEAN\" TEXT," + // 9: cardBean
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"TITLE\" TEXT," + // 11: title
                "\"MSG_ID\" TEXT," + // 12: msgId
                "\"OPEN_EVALUATION\" INTEGER," + // 13: openEvaluation
                "\"RANDOM_ID\" TEXT," + // 14: randomId
                "\"MSG_TYPE\" INTEGER NOT NULL );"); // 15: msgType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises a SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPORT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are one-based, one more than the property ordinal: customId goes to 1 and
     * msgType to 16. A null field is skipped, so its parameter stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SupportBean entity) {
        // A statement used for an earlier entity would otherwise keep that entity's value for any
        // field that is null now.
        stmt.clearBindings();
 
        Long customId = entity.getCustomId();
        // With no customId, parameter 1 stays NULL and SQLite assigns a new id on insert.
        if (customId != null) {
            stmt.bindLong(1, customId);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(2, sendTime);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String strContent = entity.getStrContent();
        if (strContent != null) {
            stmt.bindString(4, strContent);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }
 
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(7, sendUserId);
        }
 
        String recverUserId = entity.getRecverUserId();
        if (recverUserId != null) {
            stmt.bindString(8, recverUserId);
        }
 
        List<SupportFAQListBean> supportFAQListBeans = entity.getSupportFAQListBeans();
        if (supportFAQListBeans != null) {
            // Only a null list is left NULL; an empty list still goes through the converter and is
            // stored as its text.
            stmt.bindString(9, supportFAQListBeansConverter.convertToDatabaseValue(supportFAQListBeans));
        }
 
        CardBean cardBean = entity.getCardBean();
        if (cardBean != null) {
            stmt.bindString(10, cardBeanConverter.convertToDatabaseValue(cardBean));
        }
        // No null check: an int always has a value.
        stmt.bindLong(11, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(13, msgId);
        }
 
        Integer openEvaluation = entity.getOpenEvaluation();
        if (openEvaluation != null) {
            // bindLong takes the Integer widened to long.
            stmt.bindLong(14, openEvaluation);
        }
 
        String randomId = entity.getRandomId();
        if (randomId != null) {
            stmt.bindString(15, randomId);
        }
        stmt.bindLong(16, entity.getMsgType());
    }

    /**
     * Same bindings as the DatabaseStatement form, for a plain Android SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupportBean entity) {
        stmt.clearBindings();
 
        Long customId = entity.getCustomId();
        if (customId != null) {
            stmt.bindLong(1, customId);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(2, sendTime);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String strContent = entity.getStrContent();
        if (strContent != null) {
            stmt.bindString(4, strContent);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }
 
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(7, sendUserId);
        }
 
        String recverUserId = entity.getRecverUserId();
        if (recverUserId != null) {
            stmt.bindString(8, recverUserId);
        }
 
        List<SupportFAQListBean> supportFAQListBeans = entity.getSupportFAQListBeans();
        if (supportFAQListBeans != null) {
            stmt.bindString(9, supportFAQListBeansConverter.convertToDatabaseValue(supportFAQListBeans));
        }
 
        CardBean cardBean = entity.getCardBean();
        if (cardBean != null) {
            stmt.bindString(10, cardBeanConverter.convertToDatabaseValue(cardBean));
        }
        stmt.bindLong(11, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(13, msgId);
        }
 
        Integer openEvaluation = entity.getOpenEvaluation();
        if (openEvaluation != null) {
            stmt.bindLong(14, openEvaluation);
        }
 
        String randomId = entity.getRandomId();
        if (randomId != null) {
            stmt.bindString(15, randomId);
        }
        stmt.bindLong(16, entity.getMsgType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SupportBean readEntity(Cursor cursor, int offset) {
        // Reads the sixteen columns in declared order into the all-fields constructor, whose
        // parameter order must match; each nullable column is checked with isNull so a NULL
        // becomes null in the bean rather than a number.
        SupportBean entity = new SupportBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // customId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // messageType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sendUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // recverUserId
            cursor.isNull(offset + 8) ? null : supportFAQListBeansConverter.convertToEntityProperty(cursor.getString(offset + 8)), // supportFAQListBeans
            cursor.isNull(offset + 9) ? null : cardBeanConverter.convertToEntityProperty(cursor.getString(offset + 9)), // cardBean
            cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // msgId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // openEvaluation
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // randomId
            cursor.getInt(offset + 15) // msgType
        );
        return entity;
    }
     
    /**
     * Fills an existing bean in place from the same positions, overwriting every field, including
     * those that read as null.
     */
    @Override
    public void readEntity(Cursor cursor, SupportBean entity, int offset) {
        entity.setCustomId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecverUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A stored FAQ list is rebuilt by the converter; NULL gives a null list without calling
        // it.
        entity.setSupportFAQListBeans(cursor.isNull(offset + 8) ? null : supportFAQListBeansConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setCardBean(cursor.isNull(offset + 9) ? null : cardBeanConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setType(cursor.getInt(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMsgId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOpenEvaluation(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRandomId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMsgType(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SupportBean entity, long rowId) {
        // The row id SQLite assigned becomes customId, so the bean can later be updated or deleted
        // by key.
        entity.setCustomId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SupportBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCustomId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupportBean entity) {
        // entity must be non-null here; a bean without customId counts as not yet stored.
        return entity.getCustomId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on beans that already have a key.
        return true;
    }
    
}
