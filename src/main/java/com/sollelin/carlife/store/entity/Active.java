/*
 * Holds one activity record: the Account that started it, its ActiveType, the target platform,
 * name, starting price, begin and end dates, description, participant requirements, like and
 * sign-up counters, a visibility status, a sort value and create, modify and scheduled-publish
 * times. Each field is read and written through a plain getter and setter pair with no checks.
 * Callers therefore own every rule, such as the end date falling after the begin date or the
 * counters staying non-negative.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.Date;

/**
 * 活动信息表
 *
 */
public class Active extends BaseVO {
	private static final long serialVersionUID = -5121992452683652821L;
	/**
	 * 活动id
	 */
	private String activeId;
	/**
	 * 活动发起人
	 */
	private Account account;
	/**
	 * 活动类型
	 */
	private ActiveType activeType;
	/**
	 * 对象平台
	 */
	private int platform;
	/**
	 * 活动名称
	 */
	private String activeName;
	/**
	 * 起始价
	 */
	private double activeSale;
	/**
	 * 活动开始时间
	 */
	private Date activeBeginDate;
	/**
	 * 活动结束时间
	 */
	private Date activeEndDate;
	/**
	 * 活动说明
	 */
	private String activeIllustrate;
	/**
	 * 活动对象要求
	 */
	private String activeRole;
	/**
	 * 点赞数
	 */
	private long likesCount;
	/**
	 * 报名人数
	 */
	private long readyCount;
	/**
	 * 是否公开
	 */
	private int status;
	/**
	 * 查询顺序
	 */
	private long lorder;
	/**
	 * 发布时间
	 */
	private Date createTime;
	/**
	 * 修改时间
	 */
	private Date modifyTime;
	/**
	 * 定时发布时间
	 */
	private Date publishDate;
	/**
	 * The no-argument constructor fills activeType with an empty ActiveType, so getActiveType()
	 * returns an object a caller can fill in field by field. Account and all dates stay null, and
	 * the numbers start at zero.
	 */
	public Active() {
		this.activeType = new ActiveType();
	}

	/**
	 * Assigns all seventeen fields as given in one step. Unlike the no-argument constructor, it
	 * does not replace a null activeType, so an Active built here with null has no ActiveType to
	 * fill.
	 */
	public Active(String activeId, Account account, ActiveType activeType,
			int platform, String activeName, double activeSale,
			Date activeBeginDate, Date activeEndDate, String activeIllustrate,
			String activeRole, long likesCount, long readyCount, int status,
			long lorder, Date createTime, Date modifyTime, Date publishDate) {
		super();
		this.activeId = activeId;
		this.account = account;
		this.activeType = activeType;
		this.platform = platform;
		this.activeName = activeName;
		// activeSale is a double, so a price such as 0.1 is held in binary floating point, and
		// sums of prices can show small rounding errors.
		this.activeSale = activeSale;
		// The Date arguments are kept as the very objects the caller passed, so later changes to
		// those Date instances also show up in this Active.
		this.activeBeginDate = activeBeginDate;
		this.activeEndDate = activeEndDate;
		this.activeIllustrate = activeIllustrate;
		this.activeRole = activeRole;
		// likesCount and readyCount are stored as given. Nothing in this class increments them, so
		// keeping them in step with real likes and sign-ups is up to the caller.
		this.likesCount = likesCount;
		this.readyCount = readyCount;
		this.status = status;
		this.lorder = lorder;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
		this.publishDate = publishDate;
	}

	public String getActiveId() {
		return activeId;
	}

	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public ActiveType getActiveType() {
		return activeType;
	}

	public void setActiveType(ActiveType activeType) {
		this.activeType = activeType;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getActiveName() {
		return activeName;
	}

	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}

	public double getActiveSale() {
		return activeSale;
	}

	public void setActiveSale(double activeSale) {
		this.activeSale = activeSale;
	}

	public Date getActiveBeginDate() {
		return activeBeginDate;
	}

	public void setActiveBeginDate(Date activeBeginDate) {
		this.activeBeginDate = activeBeginDate;
	}

	public Date getActiveEndDate() {
		return activeEndDate;
	}

	public void setActiveEndDate(Date activeEndDate) {
		this.activeEndDate = activeEndDate;
	}

	public String getActiveIllustrate() {
		return activeIllustrate;
	}

	public void setActiveIllustrate(String activeIllustrate) {
		this.activeIllustrate = activeIllustrate;
	}

	public String getActiveRole() {
		return activeRole;
	}

	public void setActiveRole(String activeRole) {
		this.activeRole = activeRole;
	}

	public long getLikesCount() {
		return likesCount;
	}

	public void setLikesCount(long likesCount) {
		this.likesCount = likesCount;
	}

	public long getReadyCount() {
		return readyCount;
	}

	public void setReadyCount(long readyCount) {
		this.readyCount = readyCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		// Any int is accepted as status; no set of allowed values is checked here.
		this.status = status;
	}

	public long getLorder() {
		return lorder;
	}

	public void setLorder(long lorder) {
		this.lorder = lorder;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	/**
	 * The scheduled publish time is stored without comparing it to createTime or the activity
	 * dates.
	 */
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	
}
