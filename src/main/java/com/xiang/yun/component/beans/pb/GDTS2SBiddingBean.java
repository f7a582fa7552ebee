package com.xiang.yun.component.beans.pb;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import static com.xiang.yun.component.beans.pb.DynamicProto.*;

/**
 * 广点通 S2S 竞价接口的 protobuf 报文（OpenRTB 风格的竞价请求与应答）
 *
 * message Ext { string buyerId = 1; }
 * message App { string id = 1; string name = 2; string bundle = 3; }
 * message Video { int32 w = 1; int32 h = 2; }
 * message Imp { string id = 1; string tagid = 2; string bidfloorcur = 3; Video video = 4; }
 * message Geo { string country = 1; }
 * message DeviceExt { string oaid = 1; string androidId = 2; }
 * message Device { string ua = 1; Geo geo = 2; string ifa = 3; string make = 4; string model = 5; string os = 6; string osv = 7; int32 h = 8; int32 w = 9; string language = 10; string devicetype = 11; int32 connectiontype = 12; DeviceExt ext = 13; }
 * message Req { string id = 1; repeated Imp imp = 2; App app = 3; Device device = 4; Ext ext = 5; }
 * message Bid { string id = 1; string impid = 2; double price = 3; string nurl = 4; string lurl = 5; string cid = 6; string crid = 7; string bundle = 8; int32 w = 9; int32 h = 10; }
 * message SeatBid { repeated Bid bid = 1; string seat = 2; }
 * message Resp { string id = 1; repeated SeatBid seatbid = 2; string bidid = 3; string cur = 4; string nbr = 5; string token = 6; }
 */
public final class GDTS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private GDTS2SBiddingBean() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("gdt_s2s_bidding.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Ext")
                .addField(field("buyerId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("App")
                .addField(field("id", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("name", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("bundle", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Video")
                .addField(field("w", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("h", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Imp")
                .addField(field("id", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("tagid", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("bidfloorcur", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(singleMessageField("video", 4, "Video")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Geo")
                .addField(field("country", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("DeviceExt")
                .addField(field("oaid", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("androidId", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Device")
                .addField(field("ua", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(singleMessageField("geo", 2, "Geo"))
                .addField(field("ifa", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("make", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("model", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("os", 6, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("osv", 7, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("h", 8, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("w", 9, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("language", 10, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("devicetype", 11, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("connectiontype", 12, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(singleMessageField("ext", 13, "DeviceExt")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Req")
                .addField(field("id", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(messageField("imp", 2, "Imp"))
                .addField(singleMessageField("app", 3, "App"))
                .addField(singleMessageField("device", 4, "Device"))
                .addField(singleMessageField("ext", 5, "Ext")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Bid")
                .addField(field("id", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("impid", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("price", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("nurl", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("lurl", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("cid", 6, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("crid", 7, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("bundle", 8, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("w", 9, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("h", 10, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("SeatBid")
                .addField(messageField("bid", 1, "Bid"))
                .addField(field("seat", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Resp")
                .addField(field("id", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(messageField("seatbid", 2, "SeatBid"))
                .addField(field("bidid", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("cur", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("nbr", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("token", 6, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DescriptorProtos.FieldDescriptorProto singleMessageField(String name, int number, String typeName) {
        return messageField(name, number, typeName).toBuilder()
                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }

    public static final class Ext extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Ext");

        private static final Ext DEFAULT_INSTANCE = new Ext(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Ext> PARSER = parser(DESCRIPTOR, Ext::new);

        private Ext(DynamicMessage message) {
            super(message);
        }

        public String getBuyerId() {
            return (String) field(1);
        }

        public static Ext getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Ext parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Ext parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Ext getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Ext> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Ext, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setBuyerId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            @Override
            Ext wrap(DynamicMessage message) {
                return new Ext(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class App extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("App");

        private static final App DEFAULT_INSTANCE = new App(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<App> PARSER = parser(DESCRIPTOR, App::new);

        private App(DynamicMessage message) {
            super(message);
        }

        public String getId() {
            return (String) field(1);
        }

        public String getName() {
            return (String) field(2);
        }

        public String getBundle() {
            return (String) field(3);
        }

        public static App getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static App parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static App parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public App getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<App> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<App, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setName(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            public Builder setBundle(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), (value == null ? "" : value));
                return this;
            }

            @Override
            App wrap(DynamicMessage message) {
                return new App(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Video extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Video");

        private static final Video DEFAULT_INSTANCE = new Video(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Video> PARSER = parser(DESCRIPTOR, Video::new);

        private Video(DynamicMessage message) {
            super(message);
        }

        public int getW() {
            return (Integer) field(1);
        }

        public int getH() {
            return (Integer) field(2);
        }

        public static Video getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Video parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Video parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Video getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Video> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Video, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setW(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), value);
                return this;
            }

            public Builder setH(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), value);
                return this;
            }

            @Override
            Video wrap(DynamicMessage message) {
                return new Video(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Imp extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Imp");

        private static final Imp DEFAULT_INSTANCE = new Imp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Imp> PARSER = parser(DESCRIPTOR, Imp::new);

        private Imp(DynamicMessage message) {
            super(message);
        }

        public String getId() {
            return (String) field(1);
        }

        public String getTagid() {
            return (String) field(2);
        }

        public String getBidfloorcur() {
            return (String) field(3);
        }

        public Video getVideo() {
            Object value = field(4);
            return value instanceof DynamicMessage ? new Video((DynamicMessage) value) : Video.getDefaultInstance();
        }

        public boolean hasVideo() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(4));
        }

        public static Imp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Imp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Imp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Imp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Imp> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Imp, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setTagid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            public Builder setBidfloorcur(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), (value == null ? "" : value));
                return this;
            }

            public Builder setVideo(Video value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), value.message);
                return this;
            }

            @Override
            Imp wrap(DynamicMessage message) {
                return new Imp(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Geo extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Geo");

        private static final Geo DEFAULT_INSTANCE = new Geo(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Geo> PARSER = parser(DESCRIPTOR, Geo::new);

        private Geo(DynamicMessage message) {
            super(message);
        }

        public String getCountry() {
            return (String) field(1);
        }

        public static Geo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Geo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Geo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Geo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Geo> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Geo, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setCountry(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            @Override
            Geo wrap(DynamicMessage message) {
                return new Geo(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class DeviceExt extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("DeviceExt");

        private static final DeviceExt DEFAULT_INSTANCE = new DeviceExt(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<DeviceExt> PARSER = parser(DESCRIPTOR, DeviceExt::new);

        private DeviceExt(DynamicMessage message) {
            super(message);
        }

        public String getOaid() {
            return (String) field(1);
        }

        public String getAndroidId() {
            return (String) field(2);
        }

        public static DeviceExt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static DeviceExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceExt parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public DeviceExt getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<DeviceExt> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<DeviceExt, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setOaid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setAndroidId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            @Override
            DeviceExt wrap(DynamicMessage message) {
                return new DeviceExt(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Device extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Device");

        private static final Device DEFAULT_INSTANCE = new Device(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Device> PARSER = parser(DESCRIPTOR, Device::new);

        private Device(DynamicMessage message) {
            super(message);
        }

        public String getUa() {
            return (String) field(1);
        }

        public Geo getGeo() {
            Object value = field(2);
            return value instanceof DynamicMessage ? new Geo((DynamicMessage) value) : Geo.getDefaultInstance();
        }

        public boolean hasGeo() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(2));
        }

        public String getIfa() {
            return (String) field(3);
        }

        public String getMake() {
            return (String) field(4);
        }

        public String getModel() {
            return (String) field(5);
        }

        public String getOs() {
            return (String) field(6);
        }

        public String getOsv() {
            return (String) field(7);
        }

        public int getH() {
            return (Integer) field(8);
        }

        public int getW() {
            return (Integer) field(9);
        }

        public String getLanguage() {
            return (String) field(10);
        }

        public String getDevicetype() {
            return (String) field(11);
        }

        public int getConnectiontype() {
            return (Integer) field(12);
        }

        public DeviceExt getExt() {
            Object value = field(13);
            return value instanceof DynamicMessage ? new DeviceExt((DynamicMessage) value) : DeviceExt.getDefaultInstance();
        }

        public boolean hasExt() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(13));
        }

        public static Device getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Device parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Device getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Device> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Device, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setUa(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setGeo(Geo value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), value.message);
                return this;
            }

            public Builder setIfa(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), (value == null ? "" : value));
                return this;
            }

            public Builder setMake(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), (value == null ? "" : value));
                return this;
            }

            public Builder setModel(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            public Builder setOs(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(6), (value == null ? "" : value));
                return this;
            }

            public Builder setOsv(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(7), (value == null ? "" : value));
                return this;
            }

            public Builder setH(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(8), value);
                return this;
            }

            public Builder setW(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(9), value);
                return this;
            }

            public Builder setLanguage(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(10), (value == null ? "" : value));
                return this;
            }

            public Builder setDevicetype(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(11), (value == null ? "" : value));
                return this;
            }

            public Builder setConnectiontype(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(12), value);
                return this;
            }

            public Builder setExt(DeviceExt value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(13), value.message);
                return this;
            }

            @Override
            Device wrap(DynamicMessage message) {
                return new Device(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Req extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Req");

        private static final Req DEFAULT_INSTANCE = new Req(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Req> PARSER = parser(DESCRIPTOR, Req::new);

        private Req(DynamicMessage message) {
            super(message);
        }

        public String getId() {
            return (String) field(1);
        }

        public List<Imp> getImpList() {
            List<Imp> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(2)) {
                list.add(new Imp((DynamicMessage) value));
            }
            return list;
        }

        public int getImpCount() {
            return repeated(2).size();
        }

        public Imp getImp(int index) {
            return getImpList().get(index);
        }

        public App getApp() {
            Object value = field(3);
            return value instanceof DynamicMessage ? new App((DynamicMessage) value) : App.getDefaultInstance();
        }

        public boolean hasApp() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(3));
        }

        public Device getDevice() {
            Object value = field(4);
            return value instanceof DynamicMessage ? new Device((DynamicMessage) value) : Device.getDefaultInstance();
        }

        public boolean hasDevice() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(4));
        }

        public Ext getExt() {
            Object value = field(5);
            return value instanceof DynamicMessage ? new Ext((DynamicMessage) value) : Ext.getDefaultInstance();
        }

        public boolean hasExt() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(5));
        }

        public static Req getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Req parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Req getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Req> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Req, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder addImp(Imp value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(2), value.message);
                return this;
            }

            public Builder addAllImp(Iterable<? extends Imp> values) {
                for (Imp value : values) {
                    addImp(value);
                }
                return this;
            }

            public Builder setApp(App value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), value.message);
                return this;
            }

            public Builder setDevice(Device value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), value.message);
                return this;
            }

            public Builder setExt(Ext value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), value.message);
                return this;
            }

            @Override
            Req wrap(DynamicMessage message) {
                return new Req(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Bid extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Bid");

        private static final Bid DEFAULT_INSTANCE = new Bid(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Bid> PARSER = parser(DESCRIPTOR, Bid::new);

        private Bid(DynamicMessage message) {
            super(message);
        }

        public String getId() {
            return (String) field(1);
        }

        public String getImpid() {
            return (String) field(2);
        }

        public double getPrice() {
            return (Double) field(3);
        }

        public String getNurl() {
            return (String) field(4);
        }

        public String getLurl() {
            return (String) field(5);
        }

        public String getCid() {
            return (String) field(6);
        }

        public String getCrid() {
            return (String) field(7);
        }

        public String getBundle() {
            return (String) field(8);
        }

        public int getW() {
            return (Integer) field(9);
        }

        public int getH() {
            return (Integer) field(10);
        }

        public static Bid getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Bid parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Bid parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Bid getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Bid> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Bid, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setImpid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            public Builder setPrice(double value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), value);
                return this;
            }

            public Builder setNurl(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), (value == null ? "" : value));
                return this;
            }

            public Builder setLurl(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            public Builder setCid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(6), (value == null ? "" : value));
                return this;
            }

            public Builder setCrid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(7), (value == null ? "" : value));
                return this;
            }

            public Builder setBundle(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(8), (value == null ? "" : value));
                return this;
            }

            public Builder setW(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(9), value);
                return this;
            }

            public Builder setH(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(10), value);
                return this;
            }

            @Override
            Bid wrap(DynamicMessage message) {
                return new Bid(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class SeatBid extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("SeatBid");

        private static final SeatBid DEFAULT_INSTANCE = new SeatBid(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<SeatBid> PARSER = parser(DESCRIPTOR, SeatBid::new);

        private SeatBid(DynamicMessage message) {
            super(message);
        }

        public List<Bid> getBidList() {
            List<Bid> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(1)) {
                list.add(new Bid((DynamicMessage) value));
            }
            return list;
        }

        public int getBidCount() {
            return repeated(1).size();
        }

        public Bid getBid(int index) {
            return getBidList().get(index);
        }

        public String getSeat() {
            return (String) field(2);
        }

        public static SeatBid getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static SeatBid parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SeatBid parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public SeatBid getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SeatBid> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<SeatBid, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder addBid(Bid value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(1), value.message);
                return this;
            }

            public Builder addAllBid(Iterable<? extends Bid> values) {
                for (Bid value : values) {
                    addBid(value);
                }
                return this;
            }

            public Builder setSeat(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            @Override
            SeatBid wrap(DynamicMessage message) {
                return new SeatBid(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Resp extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Resp");

        private static final Resp DEFAULT_INSTANCE = new Resp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Resp> PARSER = parser(DESCRIPTOR, Resp::new);

        private Resp(DynamicMessage message) {
            super(message);
        }

        public String getId() {
            return (String) field(1);
        }

        public List<SeatBid> getSeatbidList() {
            List<SeatBid> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(2)) {
                list.add(new SeatBid((DynamicMessage) value));
            }
            return list;
        }

        public int getSeatbidCount() {
            return repeated(2).size();
        }

        public SeatBid getSeatbid(int index) {
            return getSeatbidList().get(index);
        }

        public String getBidid() {
            return (String) field(3);
        }

        public String getCur() {
            return (String) field(4);
        }

        public String getNbr() {
            return (String) field(5);
        }

        public String getToken() {
            return (String) field(6);
        }

        public static Resp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Resp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Resp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Resp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Resp> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Resp, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder addSeatbid(SeatBid value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(2), value.message);
                return this;
            }

            public Builder addAllSeatbid(Iterable<? extends SeatBid> values) {
                for (SeatBid value : values) {
                    addSeatbid(value);
                }
                return this;
            }

            public Builder setBidid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), (value == null ? "" : value));
                return this;
            }

            public Builder setCur(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), (value == null ? "" : value));
                return this;
            }

            public Builder setNbr(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            public Builder setToken(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(6), (value == null ? "" : value));
                return this;
            }

            @Override
            Resp wrap(DynamicMessage message) {
                return new Resp(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

}
