/*
 * greenDAO entity for one browsing-history row, keyed by comm_id. HistoryDao maps it to the
 * HISTORY table in the column order comm_id, subject, save_time.
 */
package com.eltevio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 浏览记录：帖子 id、标题和保存时间（秒）。
 */
@Entity
public class History {
    @Id
    private String comm_id;
    private String subject;
    /**
     * Boxed Long, so it can be null; HistoryDao then leaves SAVE_TIME unbound, which stores NULL.
     */
    private Long save_time;

    /**
     * HistoryDao.readEntity calls this with the columns in table order.
     */
    public History(String comm_id, String subject, Long save_time) {
        this.comm_id = comm_id;
        this.subject = subject;
        this.save_time = save_time;
    }

    /**
     * Leaves every field null. comm_id must be set before inserting, because the COMM_ID column is
     * NOT NULL.
     */
    public History() {
    }

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Long getSave_time() {
        return save_time;
    }

    public void setSave_time(Long save_time) {
        this.save_time = save_time;
    }
}
