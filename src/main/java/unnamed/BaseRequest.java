/*
 * Base for network requests that holds a Request2 config, which setListener sets. Once the config
 * is set, its params are merged into request headers and its base URL is put in front of relative
 * URLs. It also builds ResponseBean reflection types from the first generic interface of an
 * IResponse implementation, so a response can be parsed into the declared element type.
 */
package unnamed;

import com.telravik.tool.network.core.ParameterizedTypeImpl;
import com.telravik.tool.network.core.ResponseBean;
import com.telravik.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络请求基类
 */
public abstract class BaseRequest implements ResponseRequester {
    /**
     * Null until setListener runs; while null, appendHeaders and resolveUrl return their input
     * unchanged.
     */
    public Request2 config;

    /**
     * 获取header拼装
     */
    public HashMap<String, String> appendHeaders(HashMap<String, String> headers) {
        // Config params are put after the caller's headers, so on a shared key the config value
        // wins; a null headers map gets the config's own params map back.
        if (config != null && config.getParams() != null) {
            if (headers == null) {
                return config.getParams();
            }
            headers.putAll(config.getParams());
        }
        return headers;
    }

    /**
     * 获取URL拼装
     */
    public String resolveUrl(String url) {
        if (config != null && config.getUrl() != null) {

            // A null URL becomes the config URL; a URL starting with neither decrypted prefix gets
            // the config URL put in front of it.
            if (url == null) {

                return config.getUrl();
            } else if (!(url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt("")))) {

                url = config.getUrl() + url;

            }

        }
        return url;
    }

    /**
     * 获取类型
     */
    public <T> ParameterizedType getResponseType(IResponse<T> iResponse) {
        ParameterizedType resultType;

        Type[] superClassTypes = iResponse.getClass().getGenericInterfaces();


        Class<?> genericInterfacesArrayClass = superClassTypes.getClass();


        // Passes when the runtime array type can hold a ParameterizedType[]; otherwise the result
        // falls back to ResponseBean<Object>.
        if (genericInterfacesArrayClass.isAssignableFrom(ParameterizedType[].class)) {


            // Reads the first generic interface and casts its first type argument to a Class, so
            // an implementation whose first interface is IResponse<User> yields
            // ResponseBean<User>.
            ParameterizedType itemClassType = (ParameterizedType) superClassTypes[0];
            Class<?> responseBeanClass = ResponseBean.class;

            Class<?> innerResponseType = (Class<?>) itemClassType.getActualTypeArguments()[0];


            resultType = new ParameterizedTypeImpl(responseBeanClass, new Type[]{(innerResponseType)});

        } else {

            resultType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});

        }
        return resultType;
    }

    @Override
    public void setListener(Request2 tdcRequestConfig) {
        this.config = tdcRequestConfig;
    }

    public <T> ParameterizedType getListResponseType(IResponse<T> iResponse) {

        ParameterizedType resultType;
        Type[] superClassTypes = iResponse.getClass().getGenericInterfaces();


        Class<?> genericInterfacesArrayClass = superClassTypes.getClass();


        if (genericInterfacesArrayClass.isAssignableFrom(ParameterizedType[].class)) {


            // The resolver takes locator pairs and index 0; the class it returns is wrapped as
            // ResponseBean<List<resolved class>>.
            List<TypeArgumentResolver.TypeArgumentLocator> locators = new ArrayList<>();
            locators.add(new TypeArgumentResolver.TypeArgumentLocator(0, 0));

            locators.add(new TypeArgumentResolver.TypeArgumentLocator(1, 0));
            Class<?> innerResponseType = TypeArgumentResolver.getObjectInterfaceTypeArgumentByLocators(
                    iResponse, 0, locators);


            resultType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{new ParameterizedTypeImpl(
                    List.class, new Class[]{innerResponseType})});

        } else {

            resultType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});

        }
        return resultType;

    }


}
