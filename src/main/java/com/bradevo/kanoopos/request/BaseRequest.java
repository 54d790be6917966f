/*
 * Gives request subclasses a cacheable flag, false by default, with a getter and setter.
 */
package com.bradevo.kanoopos.request;

public abstract class BaseRequest
{
	protected boolean isCacheable = false;
	
	public BaseRequest()
	{
		isCacheable = false;
	}
	
	public boolean isCacheable()
	{
		return isCacheable;
	}
	public void setCacheable(boolean isCacheable)
	{
		this.isCacheable = isCacheable;
	}
	
}
