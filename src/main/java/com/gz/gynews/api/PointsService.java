/*
 * Calls the points and store endpoints through ApiClient: remaining points, points history,
 * redeemed records, commodity lists and commodity detail. Each method fills a JSONObject with its
 * parameters and lets getList or getObject parse the reply. getCommodities declares no checked
 * exceptions; it catches everything and throws it again unchanged through its own rethrow. The
 * points calls need uid and token, while the store calls send only ids and paging values.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.Commodities;
import com.gz.gynews.model.CommoditiesDetail;
import com.gz.gynews.model.UserPoints;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsService extends ApiClient {
	  

	  /**
	   * 获取用户当前剩余积分
	   * @param uid
	   * @param token
	   */
	  public int getUserPoints(String uid,String token) throws JSONException{
	    JSONObject params = new JSONObject();
	    params.put("uid", uid);
	    params.put("token", token);
	    Object ret = postRequest("/points/getUserPoints",params);
	    // Unboxing needs the result to be an Integer, so a result of 120 gives 120, while any
	    // other type, including the Boolean.TRUE returned when "result" is absent, throws
	    // ClassCastException.
	    return (int) ret;
	  }
	  

	  /**
	   * 获取商品详情
	   * @param commoditiesId
	   * @return 商品详情
	   */
	  public CommoditiesDetail getCommoditiesDetail(String commoditiesId) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException{
	    JSONObject params = new JSONObject();
	    params.put("commoditiesId", commoditiesId);
	 
	    // getObject returns null when the server's result is null or "null", so callers must
	    // handle a missing detail.
	    return getObject("/store/getCommoditiesDetail",CommoditiesDetail.class,params);
	  }

	  /**
	   * 用户积分记录
	   * @param pageNo 当前页码
	   * @param pageSize 每页数量
	   */
	public List<UserPoints> getUserPointsRecords(int pageNo, int pageSize, String uid, String token) 
	    		throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
	      JSONObject params = new JSONObject();
	      // These endpoints use pageNo, while the favourites list uses currentPage.
	      params.put("pageNo", pageNo);
	      params.put("pageSize", pageSize);
	      params.put("uid", uid);
	      params.put("token", token);

	      return getList("/points/getUserPointsRecord", UserPoints.class, params);
	}
	
	  /**
	   * 商品列表
	   * @param columnId
	   * @param pageNo
	   * @param pageSize
	   */
	  public List<Commodities> getCommodities(String columnId,int pageNo,int pageSize){
		    JSONObject params = new JSONObject();
		    try {
				params.put("columnId", columnId);
				params.put("pageNo", pageNo);
				params.put("pageSize", pageSize);
				// getList's checked exceptions, as well as JSONException from put, are caught
				// below.
				return getList("/store/getCommodities", Commodities.class, params);
			} catch (Throwable e) {
				// The caught throwable is thrown unchanged, not wrapped, so callers still see
				// JSONException or ServerException as they are.
				throw rethrow(e);
			}
	  }
	/**
	 * 用户已兑换记录
	 * @param pageNo 当前页码
	 * @param pageSize 每页数量
	 */
	public List<UserPoints> getUserPointsUseRecords(int pageNo, int pageSize, String uid, String token)throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException{
		JSONObject params = new JSONObject();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("uid", uid);
		params.put("token", token);

		// Same parameters as getUserPointsRecords, but on the redeemed-records path.
		return getList("/points/getUserPointsUseRecord", UserPoints.class, params);
	}

	// 原样抛出异常，不做包装
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// This class keeps its own copy because ApiClient's rethrow is private.
		throw (T) thrown;
	}

}
