package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Scrollbar属性 映射
public final class ScrollbarPropertyMap extends Spec {
   public FallbackValue fallbackValue;

   @Override
   public final List items() {
      final Locator locator = this.owner;
      if(locator == null) {
         throw new IllegalArgumentException(Base64.decode(new byte[]
            {}
         ));
      } else {
         return CollectionUtils.lookupList(
            this,
            locator,
            locator.type,
         new MemberLister(this, locator, 1));
      }
   }

   @Override
   public final Map buildMap() {
      Map map = super.buildMap();
      Map overridden = MapFactory.of(
         new Pair(Base64.decode(new byte[]
            {}
         ), null),
         new Pair(Base64.decode(new byte[]
            {}
         ), null),
         new Pair(Base64.decode(new byte[]
            {}
         ), this.fallbackValue),
         new Pair(Base64.decode(new byte[]
            {}
         ), null),
         new Pair(Base64.decode(new byte[]
            {}
         ), null),
         new Pair(Base64.decode(new byte[]
            {}
         ), null));
      LinkedHashMap result = new LinkedHashMap(map);
      result.putAll(overridden);
      return result;
   }
}
