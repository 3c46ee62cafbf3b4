/*
 * Lets requests to /download through only when an existing session holds a "nomecompleto"
 * attribute; otherwise it redirects to login.jsp, passing the original path and query URL-encoded
 * in the redirect parameter.
 */
package edu.evnerio.netlab.mostravideo;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebFilter(filterName = "AuthFilter", value = {"/download"})
public class AuthFilter implements Filter {
    public void destroy() {
    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws ServletException,
            IOException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) resp;

        // Passing false means no session is created for visitors who have none; they get null and
        // count as unauthenticated.
        HttpSession session = request.getSession(false);

        boolean authenticated = session != null && session.getAttribute("nomecompleto") != null;

        if (!authenticated) {
            // The URI already includes the context path, so /app/download?id=7 becomes
            // redirect=%2Fapp%2Fdownload%3Fid%3D7.
            String dest = request.getRequestURI();
            if (request.getQueryString() != null) {
                dest += "?" + request.getQueryString();
            }
            response.sendRedirect(String.format("%s/login.jsp?redirect=%s", request.getContextPath(),
                    URLEncoder.encode(dest, "utf-8")));
        } else {
            // The chain continues only here, so unauthenticated requests never reach the download
            // handler.
            chain.doFilter(req, resp);
        }
    }

    public void init(FilterConfig config) throws ServletException {

    }

}
