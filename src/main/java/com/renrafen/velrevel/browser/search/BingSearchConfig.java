/*
 * Turns a JSON string taken from the app's AdPlacement config into search settings and builds
 * search URLs from them. getInstance parses the string with Gson and caches the result keyed by
 * the raw string, so an unchanged string returns the cached object and a new one replaces it.
 * isBingEnable gates use by an enable flag and an optional country list. getSearchUrl builds a URL
 * only when that gate passes.
 */
package com.renrafen.velrevel.browser.search;

import galbetor.AdPlacement;
import galbetor.ConfigHolder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class BingSearchConfig {

  public String source ;

  public boolean enable ;
  public String url ;
  public String pc;
  public String mkt ;

  public String FORM ;
  public List<String> country ;
  public String query ;

  private static BingSearchConfig INSTANCE ;
  
  public static @NotNull BingSearchConfig getInstance(){
    AdPlacement config = ConfigHolder.INSTANCE.getConfig();
    if(config == null){
      // With no config or an empty string, a fresh, uncached default is returned whose enable is
      // false, so search stays off.
      return new BingSearchConfig();
    }
    String bingCfg = config.getPlacementId() ;

    if(TextUtils.isEmpty(bingCfg)){
      return new BingSearchConfig();
    }

    if(INSTANCE != null && bingCfg.equals(INSTANCE.source)){
      return INSTANCE ;
    }

    synchronized (BingSearchConfig.class){
      try {
            INSTANCE = new Gson().fromJson(bingCfg , BingSearchConfig.class) ;
            INSTANCE.source = bingCfg ;
      }catch (Exception e){
        // A parse failure caches a default whose source stays null, so the next call with the same
        // string parses it again.
        INSTANCE = new BingSearchConfig() ;
        e.printStackTrace();
      }
      Log.e("devuser" , "parse bingSearch is "+INSTANCE) ;
      return INSTANCE ;
    }
  }

  public String getSearchUrl(String key){
    if(TextUtils.isEmpty(url) || !isBingEnable()){
      return null ;
    }
    String finalMkt = mkt ;
    // With no configured market, one is built from the device locale: language "en" and country
    // "US" give "en-us".
    if(TextUtils.isEmpty(finalMkt)){
      finalMkt = Locale.getDefault().getLanguage().toLowerCase(Locale.US)
              +"-"+Locale.getDefault().getCountry().toLowerCase(Locale.US) ;
    }

    Uri.Builder builder = Uri.parse(url).buildUpon() ;
    if(!TextUtils.isEmpty(pc)){
      builder.appendQueryParameter("pc", pc) ;
    }
    if(!TextUtils.isEmpty(FORM)){
      builder.appendQueryParameter("FORM", FORM) ;
    }
    // mkt is always appended, so the built string always has a query part and the key below can be
    // joined with a plain "&".
    builder.appendQueryParameter("mkt", finalMkt) ;
    String u = builder.build().toString() ;

    String keyParam = null ;
    try {
     // URLEncoder form-encodes the key, so "a b" becomes "a+b" and, with query "q", the result
     // ends "&mkt=en-us&q=a+b"; any exception makes the whole result null.
     keyParam = URLEncoder.encode(key, "UTF-8");
     u += "&" + query + "=" + keyParam ;

    }catch (Exception e){
      e.printStackTrace();
      u = null ;
    }


    return u ;

  }

  /** 是否启用bing搜索 */
  public boolean isBingEnable(){
    if(!enable){
      return false ;
    }

    // A missing or empty country list enables search in every region; otherwise the device country
    // must equal one entry ignoring case, so entry "us" matches device country "US".
    if(country == null || country.size() == 0){
      return true ;
    }else {
      //判断地区
      String country_ =   Locale.getDefault().getCountry().toLowerCase(Locale.US);
      for(String countryIn:country){
        if(countryIn.toLowerCase(Locale.US).equals(country_)){
          return true ;
        }
      }

    }

    return false ;
  }


  @NonNull
  @Override
  public String toString() {
    return "BingSearchConfig:["+"enable : " + enable + "," +
                    "source :" +source+
            "]";
  }
}
