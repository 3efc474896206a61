/*
 * One row of store income statistics, as delivered by CarLifeClient.getStoreMonthIncome and
 * getStoreServiceIncome: where the orders came from, a month, an order count, the income and a
 * service type name.
 */
package com.sollelin.carlife.store.model;

/**
 * 维修店收入统计
 *
 */
public class StoreIncomeVO extends BaseVO {
    private static final long serialVersionUID = 7032957512638427761L;
    /**
     * 数据来源（1 = 预定服务，2 = 执行活动，3 = 抢单）
     */
    private int dataSource;
    /**
     * 月份（yyyyMM）
     */
    private String month;
    /**
     * 单数
     */
    private long count;
    /**
     * 收入
     */
    private double income;
    /**
     * 服务类型名称
     */
    private String typeName;

    public StoreIncomeVO() {
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Stored as given with no format check; the field note expects a four-digit year followed by a
     * two-digit month.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getIncome() {
        return income;
    }

    /**
     * income is a raw double; DoubleUtil.round can bring it to a fixed number of decimals for
     * display.
     */
    public void setIncome(double income) {
        this.income = income;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
