/*
 * Gson adapter that picks which role class a JSON object becomes from its roleType field, then has
 * the Gson context deserialize the object into that class.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CloudRoleAdapter implements JsonSerializer, JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// getAsJsonObject throws if the element is an array or primitive, so only JSON objects can
		// be read this way.
		JsonObject jsonObject = json.getAsJsonObject();
		String className ="";
		
		// Mapping: roleType 1 gives BLSCloudEmployeeRole and 0 gives BLSCloudMemberRole. Any other
		// number, for example 2, gives BLSCloudRole, and a missing or null roleType also falls
		// back to BLSCloudRole.
		if(jsonObject.has("roleType")
		   && !jsonObject.get("roleType").isJsonNull())
		{
			// A roleType that cannot be read as an int makes getAsInt throw, which ends parsing of
			// this object.
			int type = jsonObject.get("roleType").getAsInt();
			if(type == 1)
			{
				className = BLSCloudEmployeeRole.class.getName();
			}
		     else if(type == 0)
		     {
			    className = BLSCloudMemberRole.class.getName();
			 }
		     else
		     {
		    	className = BLSCloudRole.class.getName();
		     }
		}
		else
		{
			className = BLSCloudRole.class.getName();
		}
		Class clazz  = null;
		try {
			// The class is looked up by name; a lookup failure is printed and rethrown as
			// JsonParseException so Gson callers see a parse error.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new JsonParseException(e.getMessage());			
		} 
		return context.deserialize(jsonObject, clazz) ;
	}

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,
			JsonSerializationContext context) {
		return null;
	}
}
